/*
 * Finds the device over Bluetooth LE by SN, connects to it while a status line shows progress,
 * then places ParamsFragment below that line. An existing connection skips the scan entirely.
 * Connection success arrives in onConnectSuccess, an override of the base activity, which adds the
 * fragment only once.
 */
package com.draradex.localControl.invt_ble.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.draradex.localControl.invt_ble.view.base.AbsBaseActivity;
import com.draradex.localmodelibraryble.helper.BleHelper;

import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

/**
 * The INVT Bluetooth screen: finds the device whose name carries the SN (extra "deviceSN"),
 * connects to it, then shows the parameter list.
 */
public class MainActivity extends AbsBaseActivity<ViewBinding> {

    private String deviceSN;
    private TextView tvState;
    private FrameLayout container;

    @Override
    protected ViewBinding bindingView() {
        // The layout is built in code, and the lambda serves as the ViewBinding whose root is this
        // layout.
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        tvState = new TextView(this);
        tvState.setPadding(24, 24, 24, 24);
        container = new FrameLayout(this);
        // A generated id lets the fragment transaction and the later lookup target this container.
        container.setId(View.generateViewId());
        root.addView(tvState);
        // Height 0 with weight 1 makes the container fill whatever the status line leaves.
        root.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return () -> root;
    }

    @Override
    protected void getIntentData() {
        deviceSN = getIntent().getStringExtra("deviceSN");
    }

    @Override
    protected void initData() {
        BleDevice connected = BleHelper.getInstance().getConnectDevice();
        if (connected != null && connected.isConnected()) {
            onConnectSuccess(connected);
            return;
        }
        tvState.setText("Searching " + deviceSN);
        BleHelper.getInstance().startScan(new BleScanCallback<BleDevice>() {
            @Override
            public void onLeScan(BleDevice device, int rssi, byte[] scanRecord) {
                // The first device whose name contains the SN wins; the scan is stopped first so
                // no second match triggers another connect.
                if (device.getBleName() != null && device.getBleName().contains(deviceSN)) {
                    BleHelper.getInstance().stopScan();
                    tvState.setText("Connecting " + device.getBleName());
                    BleHelper.getInstance().connectDevice(device);
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                tvState.setText("Bluetooth scan failed: " + errorCode);
            }
        });
    }

    @Override
    public void onConnectSuccess(BleDevice device) {
        tvState.setText(device.getBleName());
        // Added only while the container is empty, so a repeated connect does not stack fragments;
        // commitNow adds it synchronously.
        if (getSupportFragmentManager().findFragmentById(container.getId()) == null) {
            getSupportFragmentManager().beginTransaction().replace(container.getId(), new ParamsFragment()).commitNow();
        }
    }

    @Override
    protected void onDestroy() {
        // The connect listener is cleared before the activity is torn down.
        BleHelper.getInstance().setBLEConnectListener(null);
        super.onDestroy();
    }
}
