/*
 * Base activity that builds its layout from a view binding and connects each screen to the shared
 * BLE helper. onCreate runs a fixed sequence: status bar styling, bindingView, setContentView and
 * BLE setup. It then calls the overridable hooks getIntentData, initWidget, initListener,
 * initPresenter and initData in that order. Subclasses can therefore use getBindingView from the
 * first hook onward. As the BleConnectListener, the activity reports connection failures and
 * disconnects to the user as long toasts.
 */
package com.draradex.localControl.invt_ble.view.base;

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
import com.draradex.localControl.invt_ble.R;
import com.draradex.localmodelibraryble.constant.BleStateConstants;
import com.draradex.localmodelibraryble.helper.BleHelper;
import com.draradex.localmodelibraryble.listener.BleConnectListener;

/**
 * Activity基类
 *
 * @param <V> 视图类型
 */
public abstract class AbsBaseActivity<V extends ViewBinding> extends AbstractActivity implements BleConnectListener {

    /**
     * Null until onCreate calls bindingView; subclasses reach it through getBindingView.
     */
    private V mViewBinding;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor();
        mViewBinding = bindingView();
        // bindingView must return a non-null binding, because getRoot is called on it directly.
        setContentView(mViewBinding.getRoot());
        // Runs before the hooks, so subclass init code finds the helper initialised and this
        // activity registered as its connect listener.
        initBLE();
        getIntentData();
        initWidget();
        initListener();
        initPresenter();
        initData();
    }

    private void setStatusBarColor() {
        // Below API 23 the method returns early, so the bar colours below are not set either.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //6.0以下版本不支持修改状态栏内容颜色,所以直接返回
            return;
        }
        Window window = getWindow();
        window.setStatusBarColor(getColor(R.color.local_invt_ble_bg_view));
        window.setNavigationBarColor(Color.TRANSPARENT);
        // 修改状态栏深浅色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * 初始化蓝牙相关的变量
     */
    private void initBLE() {
        BleHelper.getInstance().setBLEConnectListener(this);
        BleHelper.getInstance().initBLE(getApplication());
    }

    /**
     * 获取Intent传递的数据
     */
    protected void getIntentData() {
    }

    /**
     * 创建视图对象
     *
     * @return 视图对象
     */
    protected abstract V bindingView();

    /**
     * 初始化组件
     */
    protected void initWidget() {
    }

    /**
     * 初始化监听器
     */
    protected void initListener() {
    }

    /**
     * 初始化P层
     */
    protected void initPresenter() {
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    @Override
    public void onConnectFailed(int errorCode) {
        // Codes with no message yield an empty string, and in that case no toast is shown.
        String errorMsg = BleStateConstants.getErrorMsg(getActivity(), errorCode);
        if (!TextUtils.isEmpty(errorMsg)) {
            showLongToast(errorMsg);
        }
    }

    @Override
    public void onMtuChanged(int mtu, int status) {

    }

    @Override
    public void onDisconnect(BleDevice device) {
        // The string resource's format placeholder is filled with the device's BLE name.
        showLongToast(String.format(getResources().getString(R.string.local_invt_ble_disconnect_device), device.getBleName()));
    }

    /**
     * 显示吐司
     *
     * @param msg 文字
     */
    protected void showLongToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 显示吐司
     *
     * @param resId 文字对应的资源ID
     */
    protected void showLongToast(int resId) {
        showLongToast(getString(resId));
    }

    protected final AbstractActivity getActivity() {
        return this;
    }

    /**
     * Returns the activity itself, typed as a Context, for subclasses that need one.
     */
    protected final Context getContext() {
        return this;
    }

    protected final V getBindingView() {
        return mViewBinding;
    }
}
