/*
 * Scans for Bluetooth LE devices and reports every valid one. It also tracks a set of target names
 * or addresses and stops once the targets are found or a time limit passes. A scan call checks the
 * Activity and BLE support, requestPermissions obtains Android 12 Bluetooth or older location
 * permissions through RxPermissions and checks Bluetooth and location services, and
 * startScanDevice then starts the scan together with a Timer. The Timer and the target-matching
 * code both end the scan through stopScanDevice, which cancels the Timer and stops BleHelper, so
 * whichever comes first ends it. Found targets are tracked per scan in a list local to
 * startScanDevice.
 */
package com.draradex.localmodelibraryble.helper;

import android.Manifest;
import android.app.Activity;
import android.provider.Settings;
import android.text.TextUtils;

import cn.com.heaton.blelibrary.ble.callback.BleScanCallback;
import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.draradex.localmodelibraryble.listener.BleScanListener;
import com.draradex.localmodelibraryble.util.BleUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

/**
 *
 * 本类可以搜索多个设备
 * 扫描逻辑封装
 *
 */
public class BleScanHelper {
    private Activity mPActivity;    //外部Activity
    /**
     * Milliseconds before the Timer stops a scan; the constructor keeps it at 2000 or more.
     */
    private long mScanTime = 10000L;    //扫描时间
    private boolean isNeedCheckGps = true;  //是否需要检查gps
    private BleScanListener mScanListener;  //扫描回调
    /**
     * Holds the single pending stop task; null when no scan timeout is scheduled.
     */
    private Timer mTimer;   //定时器

    /***
     * 构造方法
     * @param activity 外部Activity
     * @param listener 扫描回调
     */
    public BleScanHelper(Activity activity, BleScanListener listener) {
        // Scans time out after 10 seconds by default.
        this(activity, listener, 10000);
    }

    /***
     * 构造方法
     * @param activity 外部Activity
     * @param listener 扫描回调
     * @param scanTime 扫描时间
     */
    public BleScanHelper(Activity activity, BleScanListener listener, long scanTime) {
        this(activity, listener, scanTime, true);
    }

    /***
     * 构造方法
     * @param activity 外部Activity
     * @param listener 扫描回调
     * @param scanTime 扫描时间
     * @param isNeedGps 是否需要检查gps
     */
    public BleScanHelper(Activity activity, BleScanListener listener, long scanTime, boolean isNeedGps) {
        mPActivity = activity;
        mScanListener = listener;
        //小于2秒时使用10秒，最大时间不作限制
        mScanTime = scanTime < 2000 ? 10000 : scanTime;
        isNeedCheckGps = isNeedGps;
    }

    /***
     * 传进来的信息封装成null,则表示不过滤名字
     */
    public void scanDeviceByName() {
        scanDeviceByName(null);
    }

    public void scanDeviceByName(String deviceName) {
        // Null or empty means no target filter; otherwise the name is wrapped in a one-element
        // list, so single and multiple targets share one code path.
        if (TextUtils.isEmpty(deviceName)) {
            scanDeviceByNameList(null);
        } else {
            List<String> deviceNameList = new ArrayList<>();
            deviceNameList.add(deviceName);
            scanDeviceByNameList(deviceNameList);
        }
    }

    /***
     * 传进来的信息封装成null,则表示不过滤名字
     * @param deviceNameList 目标设备名集合
     */
    public void scanDeviceByNameList(List<String> deviceNameList) {
        // Permission requests, settings lookups and the timeout's UI-thread hop all need the
        // Activity, so without one the call reports onFailed.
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
        requestPermissions(deviceNameList, true);
    }

    /***
     * 传进来的信息封装成null,则表示不过滤地址
     */
    public void scanDeviceByAddress() {
        scanDeviceByAddress(null);
    }

    public void scanDeviceByAddress(String deviceAddress) {
        // As with names, null or empty means no address filter, and a single address becomes a
        // one-element list.
        if (TextUtils.isEmpty(deviceAddress)) {
            scanDeviceByAddressList(null);
        } else {
            List<String> deviceAddressList = new ArrayList<>();
            deviceAddressList.add(deviceAddress);
            scanDeviceByAddressList(deviceAddressList);
        }
    }

    /***
     * 传进来的信息封装成null,则表示不过滤地址
     * @param deviceAddressList 目标设备地址集合
     */
    public void scanDeviceByAddressList(List<String> deviceAddressList) {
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

        // The address path checks Bluetooth before prompting, so the user is sent to turn it on
        // first.
        if (!BleHelper.getInstance().isBleEnable()) {
            if (mScanListener != null) {
                mScanListener.toOpenBLE();
            }
            return;
        }

        requestPermissions(deviceAddressList, false);
    }

    /***
     * 请求权限
     * @param deviceInfoList 目标设备信息集合
     * @param isByName 是否根据设备名字搜索
     */
    private void requestPermissions(List<String> deviceInfoList, boolean isByName) {
        // Checked again because both search modes reach the scan through this method.
        if (mPActivity == null) {
            if (mScanListener != null) {
                mScanListener.onFailed();
            }
            return;
        }

        String[] permissions;

        // From Android 12 the Bluetooth runtime permissions replace the location permissions that
        // older versions need to receive scan results.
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

        // The subscriber gets one Boolean, true only when all requested permissions are granted,
        // after the user answers the dialog.
        new RxPermissions(mPActivity)
                .request(permissions)//这里填写所需要的权限
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean hasPermission) {
                        //hasPermission 表示是否具有上述权限
                        if (hasPermission) {
                            // Checks run in order: Bluetooth on, location services when required,
                            // then Bluetooth again; the first one that fails reports its callback
                            // and no scan or Timer is started.
                            if (!BleHelper.getInstance().isBleEnable()) {
                                if (mScanListener != null) {
                                    mScanListener.toOpenBLE();
                                }
                                return;
                            }

                            // Location services matter only below Android 12, so this check is
                            // skipped there even with isNeedCheckGps set.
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

                            startScanDevice(deviceInfoList, isByName);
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
     * @param deviceInfoList 目标设备信息集合
     * @param isByName 是否根据设备名字搜索
     */
    private void startScanDevice(List<String> deviceInfoList, boolean isByName) {
        //本地变量
        List<String> foundDeviceList = new ArrayList<>();

        //开启定时任务，会在扫描时间结束后执行停止扫描的操作
        //为了防止出现在指定扫描时间内扫描不到蓝牙设备的情况
        //只在执行扫描操作时开启定时任务
        resetTimer();

        // The timeout is armed just above, before the scan is requested, so even a scan that never
        // sees a device ends after mScanTime. foundDeviceList is created fresh on each call, so
        // every scan starts with no targets found.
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
                // Devices lacking a name or an address are dropped before any listener call.
                if (isDeviceEffective(device)) {
                    device.setBleRssi(rssi);
                    device.setSupportEncrypt(BleUtil.checkIsSupportAesEncrypt(scanRecord));

                    if (mScanListener != null) {
                        mScanListener.addDevice(device);
                    }

                    // With no targets every valid device still goes to addDevice, but foundDevice
                    // is never called; the scan runs until the Timer, a failure or an explicit
                    // stopScanDevice ends it.
                    if (deviceInfoList == null || deviceInfoList.isEmpty()) {
                        return;
                    }

                    if (isByName) {
                        // Each target entry is tried in turn: BleUtil.checkDeviceIsCanAdd judges
                        // the device name against the whole target list and the entries found so
                        // far, and on success the current entry, not the device name, is appended
                        // to foundDeviceList.
                        for (String deviceInfo : deviceInfoList) {
                            if (BleUtil.checkDeviceIsCanAdd(device.getBleName(), deviceInfoList, foundDeviceList, false)) {
                                if (mScanListener != null) {
                                    mScanListener.foundDevice(device);
                                }

                                foundDeviceList.add(deviceInfo);

                                // BleUtil.checkIsCanStopScan compares the targets with the found
                                // entries; when it agrees, stopScan is reported here and
                                // stopScanDevice cancels the Timer and stops BleHelper.
                                if (BleUtil.checkIsCanStopScan(deviceInfoList, foundDeviceList, false)) {
                                    if (mScanListener != null) {
                                        mScanListener.stopScan();
                                    }

                                    //停止扫描
                                    stopScanDevice();
                                }
                            }
                        }
                    } else {
                        // The address branch runs two checks per target entry: the BleUtil list
                        // check on the device name with the address flag set, then a direct
                        // address comparison.
                        for (String deviceInfo : deviceInfoList) {
                            if (BleUtil.checkDeviceIsCanAdd(device.getBleName(), deviceInfoList, foundDeviceList, true)) {
                                if (mScanListener != null) {
                                    mScanListener.foundDevice(device);
                                }

                                foundDeviceList.add(deviceInfo);

                                if (BleUtil.checkIsCanStopScan(deviceInfoList, foundDeviceList, true)) {
                                    if (mScanListener != null) {
                                        mScanListener.stopScan();
                                    }

                                    //停止扫描
                                    stopScanDevice();
                                }
                            }

                            // In the direct comparison a target counts once, because contains
                            // keeps an entry already in foundDeviceList from being reported or
                            // added again.
                            if (BleUtil.checkIsTargetDeviceByAddress(device.getBleAddress(), deviceInfo)
                                    && !foundDeviceList.contains(deviceInfo)) {
                                //添加
                                if (mScanListener != null) {
                                    mScanListener.foundDevice(device);
                                }

                                foundDeviceList.add(deviceInfo);

                                //判断是否满足停止扫描条件
                                if (foundDeviceList.size() >= deviceInfoList.size()) {
                                    if (mScanListener != null) {
                                        mScanListener.stopScan();
                                    }

                                    //停止扫描
                                    stopScanDevice();
                                }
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
                // A failure also calls stopScanDevice, so the pending Timer is cancelled and
                // cannot fire later against another scan.
                stopScanDevice();
            }

            @Override
            public void onStop() {
                super.onStop();
                // Reports stopScan whenever BleHelper ends the scan.
                if (mScanListener != null) {
                    mScanListener.stopScan();
                }
            }
        });
    }

    /***
     * 停止扫描
     */
    public void stopScanDevice() {
        // The Timer is cancelled before the scan is stopped, so no timeout stays pending after an
        // explicit or target-triggered stop.
        stopTimer();
        BleHelper.getInstance().stopScan();
    }

    /***
     * 开启定时任务
     */
    private void startTimer() {
        // Constructing a Timer starts its own background thread, and this schedule runs the task
        // once after mScanTime milliseconds.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {

            @Override
            public void run() {

                //定时任务在子线程执行，切换到主线程停止扫描
                mPActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        stopScanDevice();
                    }
                });

            }

        }, mScanTime);

    }

    /***
     * 停止定时任务
     */
    private void stopTimer() {
        if (mTimer != null) {
            // cancel discards the scheduled stop task and ends the Timer thread; clearing the
            // field lets the next scan build a fresh Timer, since a cancelled Timer cannot
            // schedule again.
            mTimer.cancel();
            mTimer = null;
        }
    }

    /***
     * 重置定时任务
     */
    private void resetTimer() {
        // Cancelling first keeps at most one pending timeout, so a new scan restarts the countdown
        // instead of leaving an old one to end the new scan early.
        stopTimer();
        startTimer();
    }

    /***
     * 是否开启了GPS
     * @param activity 外部Activity
     * @return boolean
     */
    public static boolean isLocationEnabled(Activity activity) {
        boolean locationEnabled = false;
        try {
            // LOCATION_MODE is 0 (LOCATION_MODE_OFF) when location is off; any other mode counts
            // as enabled.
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
        // are never reported or matched, even in an address search.
        return device != null && !TextUtils.isEmpty(device.getBleName()) && !TextUtils.isEmpty(device.getBleAddress());
    }


    /***
     * 设置获取扫描结果回调
     * @param scanListener 对应回调
     */
    public void setBleScanListener(BleScanListener scanListener) {
        // Takes effect at once, even for a running scan, since the scan callbacks read this field
        // each time they fire.
        mScanListener = scanListener;
    }
}
