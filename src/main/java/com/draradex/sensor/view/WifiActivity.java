/*
 * Guides the user onto a data logger's Wi-Fi hotspot and then reads a sensor value from it through
 * ReadImpl. The intent supplies the serial number, a title and an optional hotspot SSID, which is
 * otherwise derived from the serial number. The Next button runs a chain of checks: numeric
 * serial, Wi-Fi enabled, location permission, matching SSID. It then registers a network callback
 * that binds the process and the shared TcpSocket to the hotspot and starts the read. Results
 * return through mIRead: success finishes with the serial number and the upper-cased sensor, while
 * a failure reruns the Wi-Fi checks.
 */
package com.draradex.sensor.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.sensor.R;
import com.draradex.sensor.presenter.read.IRead;
import com.draradex.sensor.presenter.read.ReadImpl;
import com.draradex.sensor.task.TcpSocket;
import com.draradex.sensor.util.NetworkUtil;
import com.draradex.sensor.util.TextUtil;
import com.draradex.sensor.view.widget.CustomDialog;
import com.draradex.sensor.view.widget.LoadingDialog;

import java.io.IOException;

public class WifiActivity extends AbstractActivity implements View.OnClickListener {

    /**
     * Matched in onRequestPermissionsResult to resume the Wi-Fi check after the location prompt.
     */
    private static final int REQUEST_PERMISSION_CODE_4_LOCATION = 1001;

    private String mSN;
    private String mTitle;
    /**
     * Name of the hotspot the phone must be joined to, compared against the current SSID without
     * quotes.
     */
    private String mLoggerSSID;

    private ReadImpl mReadImpl;
    private LoadingDialog mLoadingDialog;

    private LinearLayout mLayoutNotFindWifi;

    // One hotspot callback for the process. It outlives the activity, since it is what undoes the
    // process binding once another Wi-Fi network comes up; a new registration replaces it.
    private static ConnectivityManager.NetworkCallback mNetworkCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dy_activity_wifi);

        getIntentData();

        initWidget();
        initInstance();
    }

    protected void getIntentData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mSN = bundle.getString("sn", "");
            mTitle = bundle.getString("title", "");

            // 采集器序列号去掉空格
            mSN = mSN.replaceAll(" ", "");

            mLoggerSSID = bundle.getString("loggerSSID", "");
        }

        // When no SSID extra is given, or there are no extras at all, the name is derived from the
        // serial number, after its spaces have been removed.
        if (TextUtils.isEmpty(mLoggerSSID)) {
            mLoggerSSID = TextUtil.formatDeviceName(mSN);
        }
    }

    private void initWidget() {
        // 设置标题
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setText(TextUtils.isEmpty(mTitle) ? getResources().getString(R.string.wifi_sensor_title) : mTitle);

        TextView tvWifi = (TextView) findViewById(R.id.tvWifi);
        TextView tvTips = (TextView) findViewById(R.id.tvTips);

        tvWifi.setText(mLoggerSSID);
        // The tips string takes the hotspot SSID as its format argument.
        tvTips.setText(String.format(getResources().getString(R.string.wifi_tips), mLoggerSSID));

        // 未发现采集器
        mLayoutNotFindWifi = (LinearLayout) findViewById(R.id.layoutNotFindWifi);

        mLoadingDialog = new LoadingDialog(this);
    }

    private void initInstance() {
        mReadImpl = new ReadImpl(this, mSN);
        // mIRead is assigned by a field initializer, which runs before onCreate, so it is non-null
        // when attached here.
        mReadImpl.attachView(mIRead);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back still returns the serial number under collectorSn, with RESULT_CANCELED, so the
        // caller knows which collector was open.
        if (id == R.id.ivBack) {
            Intent intent = new Intent();
            intent.putExtra("collectorSn", mSN);
            setResult(RESULT_CANCELED, intent);
            finish();
        } else if (id == R.id.tvNotFindWifi) {
            mLayoutNotFindWifi.setVisibility(View.VISIBLE);
        } else if (id == R.id.tvISee) {
            mLayoutNotFindWifi.setVisibility(View.GONE);
        } else if (id == R.id.tvNext) {
            // 过滤
            if (!snIsNumber()) {
                snErrorDialog();
                return;
            }

            // 处理业务
            checkWifi();
        }
    }

    private boolean snIsNumber() {
        // A result of -1 is taken to mean the serial number did not parse as an unsigned number.
        long sn = TextUtil.parseUnsignedInt(mSN, true);
        return sn != -1;
    }

    private void snErrorDialog() {
        CustomDialog dialog = new CustomDialog(this);

        dialog.setTitle(getString(R.string.dialog_title_1));
        dialog.setMessage(getString(R.string.dialog_message_1));

        dialog.setNegative(getString(R.string.cancel), null);
        dialog.setPositive(getString(R.string.i_see), null);

        dialog.show();
    }

    private void checkWifi() {
        // With Wi-Fi off the user is sent to the settings dialog; otherwise the permission and
        // SSID checks follow.
        if (!NetworkUtil.checkWifi(this)) {
            showAPDialog();
        } else {
            wifiDialog();
        }
    }

    private void wifiDialog() {
        // On newer Android versions the current SSID can only be read with fine location granted,
        // so the permission is requested first and checkWifi resumes in
        // onRequestPermissionsResult.
        if (ActivityCompat.checkSelfPermission(mPActivity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_PERMISSION_CODE_4_LOCATION);
            return;
        }

        WifiInfo wiFiInfo = NetworkUtil.getCurrentWifiInfo(mAppContext);
        // getSSID reports a UTF-8 name in double quotes, e.g. "\"ABC\"", so it is unquoted before
        // being compared to mLoggerSSID.
        if (wiFiInfo != null && TextUtil.convertToNoQuotedString(wiFiInfo.getSSID()).equals(mLoggerSSID)) {
            // The callback is registered before the read starts, but onAvailable arrives
            // asynchronously.
            registerAndTrustApWifi();
            getSensor();
        } else {
            showAPDialog();
        }
    }

    private void showPermissionsDialog() {
        CustomDialog dialog = new CustomDialog(this);

        dialog.setTitle(getString(R.string.dialog_permission_title));
        dialog.setMessage(getString(R.string.dialog_permission_message));

        dialog.setPositive(getString(R.string.go_to_set), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkUtil.openApplicationSettings(WifiActivity.this);
            }
        });

        dialog.show();
    }

    private void showAPDialog() {
        CustomDialog dialog = new CustomDialog(this);

        dialog.setTitle(getString(R.string.dialog_title_0));
        dialog.setMessage(getString(R.string.dialog_message_0));

        dialog.setPositive(getString(R.string.set_up), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetworkUtil.setUpWifi(WifiActivity.this);
            }
        });

        dialog.show();
    }

    /**
     * 信任采集器网络
     */
    private void registerAndTrustApWifi() {

        final ConnectivityManager manager = (ConnectivityManager) mAppContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return;

        // Drops any earlier registration, so at most one hotspot callback is active even across
        // activity instances.
        unregisterApWifiCallback(manager);

        try {
            NetworkRequest.Builder builder = new NetworkRequest.Builder();

            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
            builder.addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED);
            // Removing INTERNET from the default capabilities lets the request match a Wi-Fi
            // network that offers no internet access.
            builder.removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);

            ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    // Capabilities can be null if the network has already gone away, which counts
                    // as not Wi-Fi below.
                    NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);

                    boolean isWifiTransport = capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);

                    boolean isAPWifi = false;
                    // The SSID is checked again here because the request matches any Wi-Fi
                    // network, not only the hotspot.
                    WifiInfo wiFiInfo = NetworkUtil.getCurrentWifiInfo(mAppContext);
                    if (wiFiInfo != null && TextUtil.convertToNoQuotedString(wiFiInfo.getSSID()).equals(mLoggerSSID)) {
                        isAPWifi = true;
                    }

                    if (isWifiTransport && isAPWifi) {
                        try {
                            // Replaces a closed socket first; Network.bindSocket only accepts a
                            // socket that is not yet connected, hence the check before binding.
                            TcpSocket.getInstance().getNewSocket();
                            if (TcpSocket.getInstance().isNotNullAndNotConnected()) {
                                network.bindSocket(TcpSocket.getInstance().getNewSocket());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // Binds all of the process's traffic to the hotspot;
                            // bindProcessToNetwork needs API 23, and setProcessDefaultNetwork
                            // covers older versions.
                            manager.bindProcessToNetwork(network);
                        } else {
                            ConnectivityManager.setProcessDefaultNetwork(network);
                        }
                    } else {
                        // Another Wi-Fi network became available: the binding is cleared so
                        // traffic returns to the default network, and the callback stops
                        // listening.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            manager.bindProcessToNetwork(null);
                        } else {
                            ConnectivityManager.setProcessDefaultNetwork(null);
                        }

                        manager.unregisterNetworkCallback(this);
                    }

                }

                @Override
                public void onUnavailable() {
                    super.onUnavailable();
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                }
            };

            // mNetworkCallback is stored only after registration succeeds, so after a failure it
            // stays null from the earlier unregister.
            manager.registerNetworkCallback(builder.build(), networkCallback);
            mNetworkCallback = networkCallback;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void unregisterApWifiCallback(ConnectivityManager manager) {
        // Nothing is registered, either because no callback was ever set up or because it was
        // already cleared.
        if (mNetworkCallback == null) return;
        try {
            manager.unregisterNetworkCallback(mNetworkCallback);
        } catch (IllegalArgumentException e) {
            // The callback has already unregistered itself.
        }
        // Cleared in both outcomes, so a later call does not try to unregister the same callback
        // again.
        mNetworkCallback = null;
    }

    private void getSensor() {
        // The presenter reports progress and results back through mIRead.
        mReadImpl.getSensor();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_CODE_4_LOCATION) {
            // A grant reruns the whole chain from checkWifi, including the Wi-Fi-enabled check; a
            // denial offers a shortcut to the app settings.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkWifi();
            } else {
                showPermissionsDialog();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mReadImpl.detachView();
    }

    /**
     * Each terminal event (success, error, fail) dismisses the loading dialog that onPrepare
     * showed.
     */
    private final IRead mIRead = new IRead() {

        @Override
        public void onPrepare() {
            if (mLoadingDialog != null)
                mLoadingDialog.show();
        }

        @Override
        public void onSuccess(String sensor) {
            if (mLoadingDialog != null)
                mLoadingDialog.dismiss();

            Intent intent = new Intent();
            intent.putExtra("collectorSn", mSN);
            // The sensor text is returned upper-cased, e.g. "ab12" becomes "AB12", next to the
            // serial number.
            intent.putExtra("sensor", sensor.toUpperCase());

            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void onError() {
            if (mLoadingDialog != null)
                mLoadingDialog.dismiss();

            // An error leaves the user on this screen, so Next can be pressed again.
            Toast.makeText(WifiActivity.this, getString(R.string.request_fail), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFail() {
            if (mLoadingDialog != null)
                mLoadingDialog.dismiss();

            // Reruns the permission and SSID check: if the phone is still on the hotspot, the
            // callback is registered again and the read repeats; otherwise the settings dialog
            // appears.
            wifiDialog();
        }

        @Override
        public void onComplete() {

        }
    };
}
