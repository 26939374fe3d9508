/*
 * Base screen for the Bluetooth local mode. onCreate colours the system bars, inflates the
 * subclass's view binding and registers this activity as the BLE connection listener. It then runs
 * the subclass hooks for intent data, widgets, listeners, presenter and data, in that order.
 * Connection failures and disconnects are shown as long toasts, and the other connection callbacks
 * do nothing unless a subclass overrides them.
 */
package com.draradex.localmode.dy_5407_ble.view.base;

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
import com.draradex.localmode.dy_5407_ble.R;
import com.draradex.localmodelibraryble.constant.BleStateConstants;
import com.draradex.localmodelibraryble.helper.BleHelper;
import com.draradex.localmodelibraryble.listener.BleConnectListener;

/**
 * 蓝牙本地模式专用，需要接收蓝牙连接状态
 */
public abstract class AbsBaseActivity<V extends ViewBinding> extends AbstractActivity
    implements BleConnectListener {

  private V mViewBinding;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setStatusBarColor();

    // The binding must exist before setContentView and before any hook runs, because
    // getBindingView returns null until this line has run.
    mViewBinding = bindingView();
    setContentView(mViewBinding.getRoot());

    initBLE();
    getIntentData();
    initWidget();
    initListener();
    initPresenter();
    initData();
  }

  protected abstract V bindingView();

  private void setStatusBarColor() {
    // Below Android M the window is left as it is, since the light status bar flag used below
    // needs that API level.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      return;
    }
    Window window = getWindow();
    // A white status bar goes with the light status bar flag set below, which makes the status
    // icons dark so they stay visible on white; setting that flag this way also replaces any other
    // system UI visibility flags.
    window.setStatusBarColor(Color.parseColor("#FFFFFF"));

    // 底部导航栏
    window.setNavigationBarColor(Color.TRANSPARENT);
    // 设置view的状态栏字体颜色
    getWindow().getDecorView()
        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
  }

  /**
   * 初始化蓝牙设置
   */
  private void initBLE() {
    // The listener is set before initBLE runs, so this activity is already the callback target
    // while the helper initialises.
    BleHelper.getInstance().setBLEConnectListener(this);
    BleHelper.getInstance().initBLE(this);
  }

  protected void getIntentData() {
  }

  protected final AbstractActivity getActivity() {
    return this;
  }

  protected final V getBindingView() {
    return mViewBinding;
  }

  protected final Context getContext() {
    return this;
  }

  protected void initWidget() {
  }

  protected void initListener() {
  }

  protected void initPresenter() {
  }

  protected void initData() {
  }

  @Override
  public void onConnectComplete() {
  }

  @Override
  public void onConnectSuccess(BleDevice bleDevice) {
  }

  @Override
  public void onConnectFailed(int errorCode) {
    // An error code for which the helper returns an empty or null message produces no toast.
    String errorMsg = BleStateConstants
        .getErrorMsg(getActivity(), errorCode);
    if (!TextUtils.isEmpty(errorMsg)) {
      showLongToast(errorMsg);
    }
  }

  @Override
  public void onConnecting(BleDevice bleDevice) {
  }

  @Override
  public void onDisconnect(BleDevice bleDevice) {
    // Puts the device's BLE name into the format placeholder of the string resource.
    showLongToast(String.format(getResources().getString(R.string.local_deye_5407_disconnect_device),
        bleDevice.getBleName()));
  }

  @Override
  public void onMtuChanged(int mtu, int status) {
  }

  protected void showLongToast(String message) {
    Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
  }

  protected void showLongToast(int strId) {
    showLongToast(getString(strId));
  }
}
