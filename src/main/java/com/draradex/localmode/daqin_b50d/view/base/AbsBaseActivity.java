/*
 * Base activity for screens built on view binding. onCreate styles the status and navigation bars,
 * sets the subclass's binding as the content view, then runs the overridable hooks from intent
 * data through to data loading. It also acts as the BLE connection listener, showing a long toast
 * when a connection fails or a device disconnects. On the back key, the main screen asks for
 * confirmation before closing, while other screens use the parent behaviour.
 */
package com.draradex.localmode.daqin_b50d.view.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.viewbinding.ViewBinding;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.localmode.daqin_b50d.R;
import com.draradex.localmode.daqin_b50d.view.activity.B50DMainActivity;
import com.draradex.localmodelibrary.view.widget.CustomDialog;
import com.draradex.localmodelibraryble.constant.BleStateConstants;
import com.draradex.localmodelibraryble.helper.BleHelper;
import com.draradex.localmodelibraryble.listener.BleConnectListener;

public abstract class AbsBaseActivity<V extends ViewBinding> extends AbstractActivity implements BleConnectListener {
    private V mViewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStatusBarColor();
        // The binding is created before any hook runs, so getBindingView is usable inside every
        // hook; bindingView must not return null, or getRoot fails.
        mViewBinding = bindingView();
        setContentView(mViewBinding.getRoot());

        // Hooks run in this fixed order, so a subclass can rely on intent data being read before
        // widgets are set up and on the presenter existing before initData.
        getIntentData();
        initWidget();
        initListener();
        initPresenter();
        initData();
    }

    private void setStatusBarColor() {

        // Context.getColor(int) and the light status bar flag need API 23, so older devices keep
        // the default bar colours.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }

        Window window = getWindow();
        // 设置状态栏颜色
        window.setStatusBarColor(getColor(R.color.local_daqin_bg_view));
        // 设置导航栏颜色
        window.setNavigationBarColor(Color.TRANSPARENT);


        // Asks for dark status bar icons; this call replaces the whole system UI visibility value
        // rather than adding to it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }


    protected abstract V bindingView();

    protected final AbstractActivity getActivity() {
        return this;
    }

    protected final V getBindingView() {
        return mViewBinding;
    }

    protected final Context getContext() {
        return this;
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

    //=============BLE

    protected void initBLE() {
        // Not called from onCreate, so a subclass that uses BLE must call it itself; the listener
        // is registered before the helper is initialised.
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
    public void onConnectFailed(int errorType) {
        // BleStateConstants turns the error type into the message text shown.
        showLongToast(BleStateConstants.getErrorMsg(getActivity(), errorType));
    }

    @Override
    public void onDisconnect(BleDevice device) {
        // The disconnected device's BLE name is formatted into the string resource.
        showLongToast(String.format(getResources().getString(R.string.local_daqin_disconnect_device), device.getBleName()));
    }

    @Override
    public void onConnecting(BleDevice device) {

    }

    @Override
    public void onMtuChanged(int newMtu, int status) {

    }

    //=============BLE

    protected void showLongToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
    }

    protected void showLongToast(int textId) {
        showLongToast(getString(textId));
    }


    /**
     * Cancel only closes the dialog; confirm closes it and then calls finish_.
     */
    private void alertClose() {

        CustomDialog cd = new CustomDialog(this, R.style.Local_QAQIN_Dialog);
        cd.setMessage(getResources().getString(R.string.local_daqin_exit_message));


        cd.setNegative(getString(R.string.local_daqin_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd.dismiss();
            }
        });
        cd.setPositive(getString(R.string.local_daqin_confirm), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cd.dismiss();
                finish_();
            }
        });

        cd.show();
    }

    public void finish_() {
        // The activity is removed from the ActivityManager stack before finish, so the stack stops
        // holding it.
        ActivityManager.getStackManager().removeActivity(this);
        finish();
    }

    @Override
    public void onBackKey() {

        // Only B50DMainActivity shows the exit confirmation.
        if (this instanceof B50DMainActivity) {
            alertClose();
        } else {
            super.onBackKey();
        }
    }
}
