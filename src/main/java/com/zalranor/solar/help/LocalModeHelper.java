/*
 * Sends a device to its on-site control screen, chosen by the sensor code of its logger, over
 * Wi-Fi or Bluetooth. gotoLocalModeBySensor checks the inputs, hands the login token to
 * LogPointManager and picks a path. Each path upper-cases the sensor code and switches on it to
 * start a vendor screen. It does so directly, through RegeraLocalMode.open, or after filling
 * shared singletons such as DeviceManager. The Bluetooth path first tries to link to the logger
 * through BleScanConnectHelper and opens the screen from a BleLink callback. A code with no screen
 * ends in showNotSupportLocalModeDialog, which shows a toast, notifies the callback and, on the
 * Bluetooth path, tears down BleHelper.
 */
package com.zalranor.solar.help;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.javautil.StringUtils;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.configlib.utils.ConfigUtil;
import com.draradex.localmodelibraryble.helper.BleHelper;
import com.draradex.localmodelibraryble.helper.BleScanConnectHelper;
import com.draradex.localmodelibraryble.listener.BleConnectListener;
import com.draradex.localmodelibraryble.listener.BleScanListener;
import com.draradex.regerakit.constant.CommunicationType;
import com.draradex.regerakit.manager.DeviceManager;
import com.draradex.regerakit.manager.LogPointManager;
import com.draradex.regerakit.megarevo840b.view.MainActivity;
import com.zalranor.solar.R;
import com.zalranor.solar.constant.SharedPreKey;
import com.zalranor.solar.util.AppUtil;

public class LocalModeHelper {


    /**
     * Form without a callback. A not-supported outcome then only shows the toast.
     */
    public static void gotoLocalModeBySensor(Activity activity, String sensorSn, String deviceSn, int communicationType) {
        gotoLocalModeBySensor(activity, sensorSn, deviceSn, communicationType, null);
    }

    // communicationType: 1 = Wi-Fi, 2 = Bluetooth
    public static void gotoLocalModeBySensor(Activity activity, String sensorSn, String deviceSn, int communicationType, NotSupportLocalModeCallback notSupportLocalModeCallback) {
        // A null activity or an empty device serial ends the call silently, with no toast and no
        // callback.
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(deviceSn)) {
            return;
        }
        // An empty sensor code cannot match any screen, so it is reported as not supported.
        // Bluetooth is torn down only when communicationType is 2.
        if (TextUtils.isEmpty(sensorSn)) {
            showNotSupportLocalModeDialog(activity, sensorSn, communicationType == 2, notSupportLocalModeCallback);
            return;
        }
        // Passes the stored login token to LogPointManager, or an empty string if none is saved.
        // Both paths repeat this step, so calling either one directly also sets the token.
        String token = SharedPrefUtil.getString(activity, SharedPreKey.TOKEN, "");
        LogPointManager.INSTANCE.setToken(token);
        // Any communicationType other than 1 or 2 stops here once the token is set, opening
        // nothing and showing nothing.
        if (communicationType == 1) {
            gotoLocalMode4Wifi(activity, sensorSn, deviceSn, notSupportLocalModeCallback);
        } else if (communicationType == 2) {
            gotoLocalMode4Ble(activity, sensorSn, deviceSn, notSupportLocalModeCallback);
        }
    }

    /**
     * Form without a callback, for callers that already know the transport is Wi-Fi.
     */
    public static void gotoLocalMode4Wifi(Activity activity, String sensorSn, String deviceSn) {
        gotoLocalMode4Wifi(activity, sensorSn, deviceSn, null);
    }

    public static void gotoLocalMode4Wifi(Activity activity, String sensorSn, String deviceSn, NotSupportLocalModeCallback notSupportLocalModeCallback) {
        // Same guards as the dispatcher, so this path can be called directly.
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(deviceSn)) {
            return;
        }
        if (TextUtils.isEmpty(sensorSn)) {
            showNotSupportLocalModeDialog(activity, sensorSn, false, notSupportLocalModeCallback);
            return;
        }
        String token = SharedPrefUtil.getString(activity, SharedPreKey.TOKEN, "");
        LogPointManager.INSTANCE.setToken(token);
        // The user id, or an empty string if none is saved, goes to the screens that take one.
        String userId = SharedPrefUtil.getString(activity, SharedPreKey.USER_ID, "");
        // Upper-casing lets "c503" match "C503". For example, sensorSn "c503" opens the sC503
        // screen over Wi-Fi, while "5407", which has only a Bluetooth screen, falls to default. A
        // null code is already excluded above, which matters because a switch on a null String
        // throws NullPointerException.
        String localUpperSensor = sensorSn.toUpperCase();
        switch (localUpperSensor) {
            case "840B":
            case "840b": {
                // The 840B screen is set up through the shared DeviceManager singleton rather than
                // intent extras. Every field is overwritten before startActivity, and the sensor
                // is always stored as "840B".
                DeviceManager.INSTANCE.setDebugEnable(false);
                DeviceManager.INSTANCE.setLanguage(LanguageHelper.getCurrentLanguage());
                DeviceManager.INSTANCE.setDeviceSN(deviceSn);
                DeviceManager.INSTANCE.setCommunicationType(CommunicationType.Wifi);
                DeviceManager.INSTANCE.setSensor("840B");
                DeviceManager.INSTANCE.setUserId(userId);
                DeviceManager.INSTANCE.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
            }
            break;
            case "02E0":
                // RegeraLocalMode.open gets the screen class, the fixed sensor code, the serial,
                // the transport, the user id, the current language code and the app name. The same
                // call shape repeats for the other kit screens below.
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.haineng_02e0.view.MainActivity.class, "02E0", deviceSn, CommunicationType.Wifi, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "0241":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.s0241.view.MainActivity.class, "0241", deviceSn, CommunicationType.Wifi, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "C503":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.sC503.view.MainActivity.class, "C503", deviceSn, CommunicationType.Wifi, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "5406": {
                // These screens take the serial as an intent extra, under a key constant that
                // their own activity defines.
                Intent intent = new Intent(activity, com.draradex.localmode.deye_5406_wifi.view.MainActivity.class);
                intent.putExtra(com.draradex.localmode.deye_5406_wifi.view.MainActivity.EXTRA_DEVICE_SN, deviceSn);
                activity.startActivity(intent);
            }
            break;
            case "5411": {
                Intent intent = new Intent(activity, com.draradex.localmode.deye_5411_full.view.MainActivity.class);
                intent.putExtra(com.draradex.localmode.deye_5411_full.view.MainActivity.EXTRA_DEVICE_SN, deviceSn);
                activity.startActivity(intent);
            }
            break;
            case "B50D": {
                // B50D reads its transport flag and serial from its own Device singleton. This
                // path sets setBle(false), and the Bluetooth path sets true.
                com.draradex.localmode.daqin_b50d.entity.Device.getInstance().setBle(false);
                com.draradex.localmode.daqin_b50d.entity.Device.getInstance().setDeviceSN(deviceSn);
                activity.startActivity(new Intent(activity, com.draradex.localmode.daqin_b50d.view.activity.B50DMainActivity.class));
            }
            break;
            case "1E20":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.afore1e20.view.MainActivity.class, "1E20", deviceSn, CommunicationType.Wifi, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "1E21":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.afore1e21.view.MainActivity.class, "1E21", deviceSn, CommunicationType.Wifi, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "1E22":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.afore1e22.view.MainActivity.class, "1E22", deviceSn, CommunicationType.Wifi, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "1E23":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.afore1e23.view.MainActivity.class, "1E23", deviceSn, CommunicationType.Wifi, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "1E24":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.afore1e24.view.MainActivity.class, "1E24", deviceSn, CommunicationType.Wifi, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "2A01":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.aux2a01.view.MainActivity.class, "2A01", deviceSn, CommunicationType.Wifi, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "2A02":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.aux2a02.view.MainActivity.class, "2A02", deviceSn, CommunicationType.Wifi, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "5408":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.deye_5408.view.MainActivity.class, "5408", deviceSn, CommunicationType.Wifi, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "2411":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.gospower_2411.view.MainActivity.class, "2411", deviceSn, CommunicationType.Wifi, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "1016":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.s1016.view.MainActivity.class, "1016", deviceSn, CommunicationType.Wifi, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "1021":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.s1021.view.MainActivity.class, "1021", deviceSn, CommunicationType.Wifi, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "3902":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.s3902.view.MainActivity.class, "3902", deviceSn, CommunicationType.Wifi, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "0240":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.yienergy_0240.view.MainActivity.class, "0240", deviceSn, CommunicationType.Wifi, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "8404":
                // Extra keys differ by screen: "deviceSN" here and for 3005, and "device" for
                // 830C, 8306 and C802. Each screen must find its serial under its own key.
                activity.startActivity(new Intent(activity, com.draradex.local.invt8404.view.ParamsActivity.class).putExtra("deviceSN", deviceSn));
                break;
            case "1214":
                // 1214 reads its serial and Wi-Fi mode from the shared baselib Device singleton,
                // so both are set before the activity starts.
                com.draradex.solar.baselib.entity.Device.INSTANCE.setSn(deviceSn);
                com.draradex.solar.baselib.entity.Device.INSTANCE.setCommunicationMode(com.draradex.solar.baselib.constant.CommunicationMode.WIFI);
                activity.startActivity(new Intent(activity, com.draradex.local.module.kstar_1214.view.MainActivity.class));
                break;
            case "3005":
                activity.startActivity(new Intent(activity, com.draradex.local.syl3005.view.ParamsActivity.class).putExtra("deviceSN", deviceSn));
                break;
            case "830C":
                activity.startActivity(new Intent(activity, com.draradex.local.east830c.view.EAST830CMainActivity.class).putExtra("device", deviceSn));
                break;
            case "8306":
                activity.startActivity(new Intent(activity, com.draradex.local.east_8306.view.EAST8306MainActivity.class).putExtra("device", deviceSn));
                break;
            case "C802":
                activity.startActivity(new Intent(activity, com.draradex.local.syw.view.SYWMainActivity.class).putExtra("device", deviceSn));
                break;
            default: {
                // An unknown code on this path reports not supported without touching Bluetooth.
                showNotSupportLocalModeDialog(activity, sensorSn, false, notSupportLocalModeCallback);
            }
            break;

        }
    }


    /**
     * Form without a callback for the Bluetooth path.
     */
    public static void gotoLocalMode4Ble(Activity activity, String sensorSn, String deviceSn) {
        gotoLocalMode4Ble(activity, sensorSn, deviceSn, null);
    }

    /**
     * This is the Bluetooth entry: the Wi-Fi path's screens over Bluetooth, opened after the link
     * to the logger is tried. A not-supported sensor here also disconnects and releases BleHelper.
     */
    public static void gotoLocalMode4Ble(Activity activity, String sensorSn, String deviceSn, NotSupportLocalModeCallback notSupportLocalModeCallback) {
        if (activity == null) {
            return;
        }
        if (TextUtils.isEmpty(deviceSn)) {
            return;
        }
        if (TextUtils.isEmpty(sensorSn)) {
            showNotSupportLocalModeDialog(activity, sensorSn, true, notSupportLocalModeCallback);
            return;
        }
        // Token and user id are read here, before any scan, and the values are carried into the
        // deferred screen opening.
        String token = SharedPrefUtil.getString(activity, SharedPreKey.TOKEN, "");
        LogPointManager.INSTANCE.setToken(token);
        String userId = SharedPrefUtil.getString(activity, SharedPreKey.USER_ID, "");
        String localUpperSensor = sensorSn.toUpperCase();
        // The link to the logger (it advertises "AP_" + SN) is made here, before the screen opens; INVT's screen
        // (8404) makes its own. The screen opens once the attempt ends, linked or not.
        String bleName = ConfigUtil.getBleNameFromSn(deviceSn);
        // The existing link is reused when BleHelper already holds a device whose name equals
        // bleName. Otherwise a scan and connect runs first, for any sensor except 8404. For
        // example, coming back to the same logger opens the screen at once, while a different
        // logger starts a new scan.
        BleDevice linked = BleHelper.getInstance().getConnectDevice();
        if (!"8404".equals(localUpperSensor) && (linked == null || !bleName.equals(linked.getBleName()))) {
            // showNotSupportLocalModeDialog can release BleHelper, so it is initialised again with
            // the Application before each scan.
            BleHelper.getInstance().initBLE(activity.getApplication());
            // One BleLink serves as both scan listener and connect listener. Its runnable captures
            // the user id and the upper-cased code computed above.
            BleLink link = new BleLink(() -> openLocalMode4Ble(activity, sensorSn, deviceSn, userId, localUpperSensor, notSupportLocalModeCallback));
            // Returning here means the screen opens only from a BleLink callback, not also right
            // away.
            new BleScanConnectHelper(activity, link, link).scanDeviceByName(bleName);
            return;
        }
        openLocalMode4Ble(activity, sensorSn, deviceSn, userId, localUpperSensor, notSupportLocalModeCallback);
    }

    /**
     * Bluetooth switch, run once the link attempt is over. It knows fewer codes than the Wi-Fi
     * switch, so codes such as 5411, 3005 or C802 fall to default here.
     */
    private static void openLocalMode4Ble(Activity activity, String sensorSn, String deviceSn, String userId, String localUpperSensor, NotSupportLocalModeCallback notSupportLocalModeCallback) {
        switch (localUpperSensor) {
            case "840B":
            case "840b": {
                DeviceManager.INSTANCE.setDebugEnable(false);
                DeviceManager.INSTANCE.setLanguage(LanguageHelper.getCurrentLanguage());
                DeviceManager.INSTANCE.setDeviceSN(deviceSn);
                DeviceManager.INSTANCE.setCommunicationType(CommunicationType.Bluetooth);
                DeviceManager.INSTANCE.setSensor("840B");
                DeviceManager.INSTANCE.setUserId(userId);
                DeviceManager.INSTANCE.setAppName(activity.getResources().getString(R.string.app_name));
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
            }
            break;
            case "02E0":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.haineng_02e0.view.MainActivity.class, "02E0", deviceSn, CommunicationType.Bluetooth, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "0241":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.s0241.view.MainActivity.class, "0241", deviceSn, CommunicationType.Bluetooth, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "C503":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.sC503.view.MainActivity.class, "C503", deviceSn, CommunicationType.Bluetooth, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "5406": {
                // The Bluetooth screens for 5406 and 5407 start with no serial extra, unlike the
                // Wi-Fi 5406 screen.
                activity.startActivity(new Intent(activity, com.draradex.localmode.deye_5406_ble.view.MainActivity.class));
            }
            break;
            case "5407": {
                activity.startActivity(new Intent(activity, com.draradex.localmode.dy_5407_ble.view.MainActivity.class));
            }
            break;
            case "B50D": {
                // Marks the B50D singleton for Bluetooth before its screen starts.
                com.draradex.localmode.daqin_b50d.entity.Device.getInstance().setBle(true);
                com.draradex.localmode.daqin_b50d.entity.Device.getInstance().setDeviceSN(deviceSn);
                activity.startActivity(new Intent(activity, com.draradex.localmode.daqin_b50d.view.activity.B50DMainActivity.class));
            }
            break;
            case "1E20":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.afore1e20.view.MainActivity.class, "1E20", deviceSn, CommunicationType.Bluetooth, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "1E21":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.afore1e21.view.MainActivity.class, "1E21", deviceSn, CommunicationType.Bluetooth, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "1E22":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.afore1e22.view.MainActivity.class, "1E22", deviceSn, CommunicationType.Bluetooth, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "1E23":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.afore1e23.view.MainActivity.class, "1E23", deviceSn, CommunicationType.Bluetooth, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "1E24":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.afore1e24.view.MainActivity.class, "1E24", deviceSn, CommunicationType.Bluetooth, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "2A01":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.aux2a01.view.MainActivity.class, "2A01", deviceSn, CommunicationType.Bluetooth, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "2A02":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.aux2a02.view.MainActivity.class, "2A02", deviceSn, CommunicationType.Bluetooth, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "5408":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.deye_5408.view.MainActivity.class, "5408", deviceSn, CommunicationType.Bluetooth, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "2411":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.gospower_2411.view.MainActivity.class, "2411", deviceSn, CommunicationType.Bluetooth, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "1016":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.s1016.view.MainActivity.class, "1016", deviceSn, CommunicationType.Bluetooth, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "1021":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.s1021.view.MainActivity.class, "1021", deviceSn, CommunicationType.Bluetooth, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "3902":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.s3902.view.MainActivity.class, "3902", deviceSn, CommunicationType.Bluetooth, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "0240":
                com.draradex.regerakit.manager.RegeraLocalMode.open(activity, com.draradex.regerakit.yienergy_0240.view.MainActivity.class, "0240", deviceSn, CommunicationType.Bluetooth, userId, LanguageHelper.getCurrentLanguage(), activity.getResources().getString(R.string.app_name));
                break;
            case "8404":
                // 8404 uses a different screen class from the Wi-Fi path, and it is the code that
                // the link step above skips.
                activity.startActivity(new Intent(activity, com.draradex.localControl.invt_ble.view.MainActivity.class).putExtra("deviceSN", deviceSn));
                break;
            case "1214":
                com.draradex.solar.baselib.entity.Device.INSTANCE.setSn(deviceSn);
                com.draradex.solar.baselib.entity.Device.INSTANCE.setCommunicationMode(com.draradex.solar.baselib.constant.CommunicationMode.BLUETOOTH);
                activity.startActivity(new Intent(activity, com.draradex.local.module.kstar_1214.view.MainActivity.class));
                break;
            default: {
                // Not supported on this path disconnects every device and releases BleHelper,
                // dropping any link just made for this logger.
                showNotSupportLocalModeDialog(activity, sensorSn, true, notSupportLocalModeCallback);
            }
            break;

        }
    }


    /**
     * Overloads without a sensor pass an empty code, so even test builds show only the plain
     * message.
     */
    public static void showNotSupportLocalModeDialog(Context context, boolean isDisconnectBleHelper) {
        showNotSupportLocalModeDialog(context, "", isDisconnectBleHelper, null);
    }

    public static void showNotSupportLocalModeDialog(Context context, boolean isDisconnectBleHelper, NotSupportLocalModeCallback notSupportLocalModeCallback) {
        showNotSupportLocalModeDialog(context, "", isDisconnectBleHelper, notSupportLocalModeCallback);
    }


    public static void showNotSupportLocalModeDialog(Context context, String sensor, boolean isDisconnectBleHelper) {
        showNotSupportLocalModeDialog(context, sensor, isDisconnectBleHelper, null);
    }

    /**
     * The message is shown as a short toast, not as a dialog.
     */
    public static void showNotSupportLocalModeDialog(Context context, String sensor, boolean isDisconnectBleHelper, NotSupportLocalModeCallback notSupportLocalModeCallback) {
        String message = context.getResources().getString(R.string.local_mode_not_support_dialog_message);
        // Only builds where AppUtil.checkIsTest is true put the sensor code in brackets before the
        // message. A char plus a String concatenates to a String, giving the bracketed, formatted
        // code followed by the resource text.
        if (AppUtil.checkIsTest()) {
            if (TextUtils.isEmpty(sensor)) {
                message = context.getResources().getString(R.string.local_mode_not_support_dialog_message);
            } else {
                message = '(' + StringUtils.formatStr(sensor, "")+")";
                message = message+context.getResources().getString(R.string.local_mode_not_support_dialog_message);
            }
        }
        ToastUtil.showShort(context, message);
        // onShowDialog runs before any Bluetooth teardown and onDismissDialog runs after it, so
        // the two callbacks bracket the teardown.
        if (notSupportLocalModeCallback != null) {
            notSupportLocalModeCallback.onShowDialog();
        }
        if (isDisconnectBleHelper) {
            // All devices are disconnected, then BleHelper is released. The next Bluetooth entry
            // initialises it again through initBLE.
            BleHelper.getInstance().disconnectAllDevice();
            BleHelper.getInstance().release();
        }
        // A toast needs no dismissal, so the caller is told it is done once the message is shown.
        if (notSupportLocalModeCallback != null) {
            notSupportLocalModeCallback.onDismissDialog();
        }
    }

    /** One link attempt of BleScanConnectHelper: then runs once when it ends, linked or not. */
    private static class BleLink implements BleScanListener, BleConnectListener {
        /**
         * Work to run when the attempt ends, here opening the sensor's screen.
         */
        private final Runnable then;
        /**
         * Set when a scan result arrives, so that the end of the scan is not then treated as
         * finding nothing.
         */
        private boolean found;

        BleLink(Runnable then) {
            this.then = then;
        }

        /**
         * Like notSupport, toOpenBLE, toOpenGPS and noPermission below, this runs then, so the
         * screen still opens without a link.
         */
        @Override
        public void onFailed() {
            then.run();
        }

        @Override
        public void notSupport() {
            then.run();
        }

        @Override
        public void toOpenBLE() {
            then.run();
        }

        @Override
        public void toOpenGPS() {
            then.run();
        }

        @Override
        public void noPermission() {
            then.run();
        }

        @Override
        public void foundDevice(BleDevice device) {
            // Only records the find. Once a device is found, then is run by onConnectComplete or
            // onFailed, not by stopScan.
            found = true;
        }

        @Override
        public void stopScan() {
            // A scan that ends with nothing found opens the screen without a link. After a find,
            // this does nothing.
            if (!found) {
                then.run();
            }
        }

        @Override
        public void onConnectComplete() {
            // Clears BleHelper's connect listener before running then.
            BleHelper.getInstance().setBLEConnectListener(null);
            then.run();
        }
    }

    /**
     * Called by showNotSupportLocalModeDialog around the toast: onShowDialog right after it is
     * shown, and onDismissDialog as the last step.
     */
    public interface NotSupportLocalModeCallback {
        void onShowDialog();

        void onDismissDialog();
    }

}
