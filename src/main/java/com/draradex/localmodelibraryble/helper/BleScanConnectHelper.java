/*
 * Finds one Bluetooth LE device by name or address and can connect to it automatically. A scan
 * call first checks the Activity and BLE support. requestPermissions then asks, through
 * RxPermissions, for Android 12 Bluetooth permissions or, on older systems, location permissions;
 * once they are granted it checks that Bluetooth (and location services when required) is on
 * before startScanDevice begins. Each valid scan result gets its RSSI and an encryption flag and
 * is reported to the scan listener. A match reports foundDevice and, with auto-connect, stops the
 * scan and passes the device to startConnectDevice one second later, which installs the connect
 * listener on BleHelper before connecting.
 */
package com.draradex.localmodelibraryble.helper;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;

import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.draradex.localmodelibraryble.constant.BleStateConstants;
import com.draradex.localmodelibraryble.listener.BleConnectListener;
import com.draradex.localmodelibraryble.listener.BleScanListener;
import com.draradex.localmodelibraryble.util.BleUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import rx.functions.Action1;

/**
 *
 * 本类只能搜索连接一个设备
 * 扫描逻辑及连接逻辑封装
 *
 */
public class BleScanConnectHelper {
    /**
     * When true, systems below Android 12 must have location services on before a scan starts;
     * Android 12 and later skip this check whatever the value.
     */
    private boolean isNeedCheckGps; //是否需要检查gps
    private Activity mPActivity;    //外部Activity
    private BleScanListener mScanListener;      //扫描回调
    private BleConnectListener mConnectListener;    //连接回调

    /***
     * 构造方法
     * @param activity 外部Activity
     * @param scanListener 扫描回调
     * @param connectListener 连接回调
     */
    public BleScanConnectHelper(Activity activity, BleScanListener scanListener, BleConnectListener connectListener) {
        // Defaults to checking location services before scanning.
        this(activity, scanListener, connectListener, true);
    }

    /***
     * 构造方法
     * @param activity 外部Activity
     * @param scanListener 扫描回调
     * @param connectListener 连接回调
     * @param isNeedCheckGps 是否需要检查gps
     */
    public BleScanConnectHelper(Activity activity, BleScanListener scanListener, BleConnectListener connectListener, boolean isNeedCheckGps) {
        mPActivity = activity;
        mScanListener = scanListener;
        mConnectListener = connectListener;
        this.isNeedCheckGps = isNeedCheckGps;
    }

    /***
     * 传入空字符串,则表示不过滤名字
     */
    public void scanDeviceByName() {
        scanDeviceByName("");
    }

    public void scanDeviceByName(String deviceName) {
        // Auto-connect is on only when a name is given: "Lamp" gives true, while null or an empty
        // string gives false, so an unfiltered scan only reports devices.
        scanDeviceByName(deviceName, !TextUtils.isEmpty(deviceName));
    }

    /***
     * @param deviceName  目标设备名
     * @param isAutoConnect 是否在找到目标蓝牙设备后自动连接蓝牙
     */
    public void scanDeviceByName(String deviceName, boolean isAutoConnect) {
        // Permission requests and the settings lookup need the Activity, so without one the call
        // reports onFailed and stops.
        if (mPActivity == null) {
            if (mScanListener != null) {
                mScanListener.onFailed();
            }
            return;
        }

        // BLE support is checked before any permission prompt, so unsupported hardware gets
        // notSupport instead of a dialog.
        if (!BleHelper.getInstance().isSupportBLE(mPActivity)) {
            if (mScanListener != null) {
                mScanListener.notSupport();
            }
            return;
        }

        // On the name path, whether Bluetooth is on is checked only after permissions are granted.
        requestPermissions(deviceName, isAutoConnect, true);
    }

    /***
     * 传入空字符串,则表示不过滤地址
     */
    public void scanDeviceByAddress() {
        scanDeviceByAddress("");
    }

    public void scanDeviceByAddress(String deviceAddress) {
        // As with names, a non-empty address turns auto-connect on and an empty or null one turns
        // it off.
        scanDeviceByAddress(deviceAddress, !TextUtils.isEmpty(deviceAddress));
    }

    /***
     * @param deviceAddress  目标设备地址
     * @param isAutoConnect 是否在找到目标蓝牙设备后自动连接蓝牙
     */
    public void scanDeviceByAddress(String deviceAddress, boolean isAutoConnect) {
        if (mPActivity == null) {
            if (mScanListener != null) {
                mScanListener.onFailed();
            }
            return;
        }

        if (!BleHelper.getInstance().isSupportBLE(mPActivity)) {
            if (mScanListener != null) {
                mScanListener.notSupport();
            }
            return;
        }

        // The address path checks that Bluetooth is on before prompting for permissions, so the
        // user is sent to turn it on first.
        if (!BleHelper.getInstance().isBleEnable()) {
            if (mScanListener != null) {
                mScanListener.toOpenBLE();
            }
            return;
        }

        requestPermissions(deviceAddress, isAutoConnect, false);
    }

    /***
     * 请求权限
     * @param deviceInfo 设备信息
     * @param isAutoConnect 是否在找到目标蓝牙设备后自动连接蓝牙
     * @param isByName 是否根据设备名字搜索
     */
    private void requestPermissions(String deviceInfo, boolean isAutoConnect, boolean isByName) {
        // Checked again because both search modes reach the scan through this method.
        if (mPActivity == null) {
            if (mScanListener != null) {
                mScanListener.onFailed();
            }
            return;
        }

        String[] permissions;

        // Android 12 and later need BLUETOOTH_SCAN and BLUETOOTH_CONNECT; earlier versions need
        // location permissions to receive BLE scan results.
        if (BleUtil.checkDeviceIsAndroid12()) {
            permissions = new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT
            };
        } else {
            //*****  必须开启位置权限   ******/
            permissions = new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
        }

        // RxPermissions emits one Boolean that is true only when every requested permission is
        // granted, and the subscriber runs after the user answers the dialog.
        new RxPermissions(mPActivity)
                .request(permissions)//这里填写所需要的权限
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean hasPermission) {
                        //hasPermission 表示是否具有上述权限
                        if (hasPermission) {
                            // After a grant the checks run in order: Bluetooth on, then location
                            // services when required, then Bluetooth again; the first check that
                            // fails reports its own callback and no scan starts.
                            if (!BleHelper.getInstance().isBleEnable()) {
                                if (mScanListener != null) {
                                    mScanListener.toOpenBLE();
                                }
                                return;
                            }

                            // Location services matter for scanning only below Android 12, so the
                            // check is skipped there even when isNeedCheckGps is true.
                            if (isNeedCheckGps && !BleUtil.checkDeviceIsAndroid12()) {
                                if (!isLocationEnabled(mPActivity)) {
                                    if (mScanListener != null) {
                                        mScanListener.toOpenGPS();
                                    }
                                    return;
                                }
                            }

                            if (!BleHelper.getInstance().isBleEnable()) {
                                if (mScanListener != null) {
                                    mScanListener.toOpenBLE();
                                }
                                return;
                            }

                            startScanDevice(deviceInfo, isAutoConnect, isByName);
                        } else {
                            if (mScanListener != null) {
                                mScanListener.noPermission();
                            }
                        }
                    }
                });
    }

    /***
     * 扫描设备
     * @param deviceInfo 设备信息
     * @param isAutoConnect 是否在找到目标蓝牙设备后自动连接蓝牙
     * @param isByName 是否根据设备名字搜索
     */
    private void startScanDevice(String deviceInfo, boolean isAutoConnect, boolean isByName) {
        // startScan is reported before the scan is requested; scanning follows once BleHelper
        // signals that the scan has actually begun.
        if (mScanListener != null) {
            mScanListener.startScan();
        }

        BleHelper.getInstance().startScan(new BleScanCallback<BleDevice>() {
            @Override
            public void onStart() {
                super.onStart();
                if (mScanListener != null) {
                    mScanListener.scanning();
                }
            }

            @Override
            public void onLeScan(BleDevice device, int rssi, byte[] scanRecord) {
                // Devices lacking a name or an address are dropped before they reach any listener,
                // including addDevice.
                if (isDeviceEffective(device)) {
                    device.setBleRssi(rssi);
                    // The encryption flag comes from the raw advertisement bytes via BleUtil and
                    // is stored on the device object, so it travels with the device to the
                    // listener and to the connect step.
                    device.setSupportEncrypt(BleUtil.checkIsSupportAesEncrypt(scanRecord));

                    if (mScanListener != null) {
                        mScanListener.addDevice(device);
                    }

                    // isByName decides whether the device name or its address is compared with
                    // deviceInfo; the matching rule itself lives in BleUtil.
                    if (isByName) {
                        if (BleUtil.checkIsTargetDeviceByName(device.getBleName(), deviceInfo)) {
                            //找到的目标设备
                            if (mScanListener != null) {
                                mScanListener.foundDevice(device);
                            }

                            // Auto-connect stops the scan first and then waits 1000 ms before
                            // connecting; the no-argument Handler posts to the Looper of the
                            // thread delivering this callback, so that thread must have one.
                            if (isAutoConnect) {
                                //停止扫描
                                stopScanDevice();
                                //延时1s后连接设备
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        startConnectDevice(device);
                                    }
                                }, 1000);
                            }
                        }
                    } else {
                        if (BleUtil.checkIsTargetDeviceByAddress(device.getBleAddress(), deviceInfo)) {
                            //找到的目标设备
                            if (mScanListener != null) {
                                mScanListener.foundDevice(device);
                            }

                            if (isAutoConnect) {
                                //停止扫描
                                stopScanDevice();
                                //延时1s后连接设备
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        startConnectDevice(device);
                                    }
                                }, 1000);
                            }
                        }
                    }
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                if (mScanListener != null) {
                    mScanListener.onFailed();
                }
            }

            @Override
            public void onStop() {
                // This class sets no scan timeout of its own, so stopScan reaches the listener
                // only when BleHelper ends the scan.
                super.onStop();
                if (mScanListener != null) {
                    mScanListener.stopScan();
                }
            }
        });
    }

    /***
     * 连接逻辑
     * @param device 对应设备
     */
    public void startConnectDevice(BleDevice device) {
        // An invalid device is rejected with INVALID_DEVICE before BleHelper is touched, so a null
        // device never reaches connectDevice.
        if (!isDeviceEffective(device)) {
            if (mConnectListener != null) {
                mConnectListener.onConnectFailed(BleStateConstants.INVALID_DEVICE);
            }
            return;
        }

        if (mConnectListener != null) {
            // The listener is stored on BleHelper rather than here; when mConnectListener is null,
            // whatever listener BleHelper already holds is left in place.
            BleHelper.getInstance().setBLEConnectListener(mConnectListener);
        }

        BleHelper.getInstance().connectDevice(device);
    }

    /***
     * 停止扫描
     */
    public static void stopScanDevice() {
        // Static, so it can be called without a helper; it stops the scan through
        // BleHelper.getInstance() with no reference to which helper started it.
        BleHelper.getInstance().stopScan();
    }

    /***
     * 断开连接
     * @param device 对应设备
     */
    public static void stopConnectDevice(BleDevice device) {
        // Disconnects through BleHelper; the connect listener installed earlier is not removed.
        BleHelper.getInstance().stopConnect(device);
    }

    /***
     * 是否开启了GPS
     * @param activity 外部Activity
     * @return boolean
     */
    public static boolean isLocationEnabled(Activity activity) {
        boolean locationEnabled = false;
        try {
            // LOCATION_MODE is 0 (LOCATION_MODE_OFF) when location is off, so any other mode
            // counts as enabled.
            int locationMode = Settings.Secure.getInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE);
            return locationMode != 0;
        } catch (Settings.SettingNotFoundException e) {
            // A missing setting falls through to false, which leads the caller to report
            // toOpenGPS.
            e.printStackTrace();
        }

        return locationEnabled;
    }

    /***
     * 检查设备有效性
     * @param device 对应设备
     * @return boolean
     */
    public static boolean isDeviceEffective(BleDevice device) {
        // A non-empty name is required as well as an address, so devices that advertise no name
        // are never listed or connected by this helper.
        return device != null && !TextUtils.isEmpty(device.getBleName()) && !TextUtils.isEmpty(device.getBleAddress());
    }

    /***
     * 设置BLE蓝牙连接状态回调监听
     * @param connectListener 连接回调
     */
    public void setBleConnectListener(BleConnectListener connectListener) {
        // Takes effect at the next startConnectDevice, because the listener is handed to BleHelper
        // only there.
        mConnectListener = connectListener;
    }

    /***
     * 设置获取扫描结果回调
     * @param scanListener 扫描回调
     */
    public void setBleScanListener(BleScanListener scanListener) {
        // Takes effect at once, even for a running scan, since every callback reads the field when
        // it fires.
        mScanListener = scanListener;
    }
}
