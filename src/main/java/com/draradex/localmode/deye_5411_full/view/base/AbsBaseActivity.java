/*
 * Base activity that builds its layout from a view binding supplied by the subclass and then runs
 * a fixed series of setup hooks, each empty by default. Once initBLE is called it also listens for
 * Bluetooth LE connection events from BleHelper. Failures with a known message and all disconnects
 * become long toasts; the remaining events are empty hooks that subclasses can override.
 */
package com.draradex.localmode.deye_5411_full.view.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.viewbinding.ViewBinding;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.localmode.deye_5411_full.R;
import com.draradex.localmodelibraryble.constant.BleStateConstants;
import com.draradex.localmodelibraryble.helper.BleHelper;
import com.draradex.localmodelibraryble.listener.BleConnectListener;

public abstract class AbsBaseActivity<V extends ViewBinding> extends AbstractActivity implements BleConnectListener {

    private V mViewBinding;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters here. The binding must exist before setContentView, and every hook runs
        // after it, so subclasses can reach views through getBindingView in any hook. The intent
        // is read before widgets, listeners, the presenter and data are set up.
        setStatusBarColor();
        mViewBinding = bindingView();
        setContentView(mViewBinding.getRoot());
        getIntentData();
        initWidget();
        initListener();
        initPresenter();
        initData();
    }


    private void setStatusBarColor() {
        // Context.getColor(int) and the light status bar flag need API 23, so on older versions
        // the window keeps its default colors.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = getWindow();
        window.setStatusBarColor(getColor(R.color.local_deye_5411_bg_view));
        window.setNavigationBarColor(Color.TRANSPARENT);
        // The light status bar flag makes the status icons dark for a light bar;
        // setSystemUiVisibility replaces any other visibility flags on the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    protected final AbstractActivity getActivity() {
        return this;
    }

    protected final Context getContext() {
        return this;
    }


    protected abstract V bindingView();

    protected final V getBindingView() {
        return mViewBinding;
    }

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


    /**
     * Subclasses must call this to receive the callbacks below. The listener is registered before
     * the helper is initialised with the application context.
     */
    public void initBLE() {
        BleHelper.getInstance().setBLEConnectListener(this);
        BleHelper.getInstance().initBLE(getApplication());
    }

    @Override
    public void onConnectComplete() {

    }

    @Override
    public void onConnectSuccess(BleDevice device) {

    }

    @Override
    public void onConnectFailed(int failedCode) {

        // getErrorMsg turns the failure code into a message; a null or empty result shows no toast
        // at all.
        String errorStr = BleStateConstants.getErrorMsg(getActivity(), failedCode);
        if (!TextUtils.isEmpty(errorStr)) {
            showLongToast(errorStr);
        }
    }

    @Override
    public void onDisconnect(BleDevice device) {
        // The disconnect string is a format pattern, and the device's BLE name is filled into it.
        showLongToast(String.format(getResources().getString(R.string.local_deye_5411_disconnect_device), device.getBleName()));
    }

    @Override
    public void onConnecting(BleDevice device) {

    }


    @Override
    public void onMtuChanged(int newMtu, int status) {

    }


    protected void showLongToast(String str) {
        Toast.makeText(getContext(), str, Toast.LENGTH_LONG).show();
    }

    protected void showLongToast(@StringRes int textId) {
        showLongToast(getString(textId));
    }


}
