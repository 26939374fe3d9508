/*
 * Base activity for this module's screens. It inflates a view binding, tints the system bars and
 * registers itself as the connection listener of the shared BLE helper. It then runs a fixed chain
 * of hooks that subclasses override. Connection failures and disconnects are shown to the user as
 * long toasts, and the other connection events are left empty for subclasses.
 */
package com.draradex.localmode.deye_5406_ble.view.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.localmode.deye_5406_ble.R;
import com.draradex.localmodelibraryble.constant.BleStateConstants;
import com.draradex.localmodelibraryble.helper.BleHelper;
import com.draradex.localmodelibraryble.listener.BleConnectListener;

public abstract class AbsBaseActivity<V extends ViewBinding> extends AbstractActivity implements BleConnectListener {

    private V mViewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor();
        mViewBinding = bindingView();
        setContentView(mViewBinding.getRoot());
        initBLE();
        getIntentData();
        initWidget();
        initListener();
        initPresenter();
        initData();
    }

    private void setStatusBarColor() {
        // Below Android M (API 23) the method returns early, and the bars keep their theme
        // colours.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = getWindow();
        window.setStatusBarColor(getColor(R.color.local_deye_5406_bg_view));  // 设置状态栏颜色
        window.setNavigationBarColor(Color.TRANSPARENT);        // 设置下方导航栏颜色
        // Asks for dark status-bar icons through the light status-bar flag.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    private void initBLE() {
        BleHelper.getInstance().setBLEConnectListener(this);
        BleHelper.getInstance().initBLE(getApplication());
    }

    @Override
    public void onConnecting(BleDevice bleDevice) {
    }

    @Override
    public void onConnectSuccess(BleDevice bleDevice) {
    }

    @Override
    public void onConnectFailed(int status) {
        // An empty or null message for the status means no toast is shown.
        String statusMsg = BleStateConstants.getErrorMsg(getActivity(), status);
        if (!TextUtils.isEmpty(statusMsg)) {
            showLongToast(statusMsg);
        }
    }

    @Override
    public void onConnectComplete() {

    }

    @Override
    public void onDisconnect(BleDevice bleDevice) {
        // The device's BLE name is filled into the localized disconnect template, so bleDevice
        // must not be null here.
        showLongToast(String.format(getResources().getString(R.string.local_deye_5406_disconnect_device), bleDevice.getBleName()));

    }

    @Override
    public void onMtuChanged(int mtu, int status) {

    }

    protected final AbstractActivity getActivity() {
        return this;
    }

    protected final Context getContext() {
        return this;
    }

    protected final V getBindingView() {
        return mViewBinding;
    }

    protected abstract V bindingView();

    protected void getIntentData() {

    }

    protected void initWidget() {

    }

    protected void initListener() {

    }

    protected void initPresenter() {

    }

    protected void initData() {

    }

    protected void showLongToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    protected void showLongToast(int messageId) {
        showLongToast(getString(messageId));
    }

}
