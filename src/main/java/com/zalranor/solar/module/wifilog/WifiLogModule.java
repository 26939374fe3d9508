/*
 * Bridges JS and the local Wi-Fi setup log. saveWifiConfigLog turns a JS map into a LoggerBean,
 * stamps it with time, zone and phone details, and inserts it. uploadWifiConfigLog reads all rows,
 * sends them through DeviceServiceImpl, and deletes exactly the rows it sent once the upload
 * succeeds. Both methods use the single WifiLogDbHelper opened for each module instance, and their
 * failures reject the promise with a code instead of throwing.
 */
package com.zalranor.solar.module.wifilog;

import android.app.Activity;
import android.os.Build;

import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.configlib.bean.LoggerBean;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.j256.ormlite.dao.Dao;
import com.zalranor.solar.okhttp.serviceImpl.DeviceServiceImpl;

import java.sql.SQLException;
import java.util.List;
import java.util.TimeZone;

/**
 * The Wi-Fi setup log of loggers: the JS app records each setup event (the phone and time are
 * added here), the rows wait in the local "wifi_log" table and go to the server in one upload,
 * after which they are deleted.
 */
public class WifiLogModule extends ReactContextBaseJavaModule {

    /**
     * Created with the React context; every DAO call in this module goes through it.
     */
    private final WifiLogDbHelper dbHelper;

    public WifiLogModule(ReactApplicationContext reactContext) {
        super(reactContext);
        dbHelper = new WifiLogDbHelper(reactContext);
    }

    @Override
    public String getName() {
        return "NativeWifiLogModule";
    }

    /** log: eventCode (required), deviceSn, deviceType, ssid, wifiStatus, wifiIntensityVal, firmwareVersion. */
    @ReactMethod
    public void saveWifiConfigLog(ReadableMap log, Promise promise) {
        try {
            LoggerBean bean = new LoggerBean();
            bean.setEventCode(string(log, "eventCode"));
            bean.setDeviceSn(string(log, "deviceSn"));
            bean.setDeviceType(string(log, "deviceType"));
            bean.setSsid(string(log, "ssid"));
            bean.setWifiStatus(string(log, "wifiStatus"));
            bean.setWifiIntensityVal(string(log, "wifiIntensityVal"));
            bean.setFirmwareVersion(string(log, "firmwareVersion"));
            // The time is milliseconds since the epoch stored as text, paired with the device's
            // default zone ID.
            bean.setOccurTimeStamp(String.valueOf(System.currentTimeMillis()));
            bean.setOccurTimeZone(TimeZone.getDefault().getID());
            bean.setPhoneBrand(Build.BRAND);
            bean.setPhoneModel(Build.MODEL);
            bean.setPhoneManufactor(Build.MANUFACTURER);
            bean.setPhoneSystem("Android");
            bean.setPhoneSystemVersion(Build.VERSION.RELEASE);
            bean.setAppPlatform("Android");
            dao().create(bean);
            // Resolves the id that create filled in on the bean.
            promise.resolve(bean.getId());
        } catch (Exception e) {
            // Any exception while building or inserting the row rejects with SAVE_FAILED.
            promise.reject("SAVE_FAILED", e.getMessage(), e);
        }
    }

    /** Uploads every saved row; resolves how many were uploaded (and deleted). */
    @ReactMethod
    public void uploadWifiConfigLog(final Promise promise) {
        final List<LoggerBean> logs;
        try {
            // A snapshot of the rows at this moment; rows saved while the upload runs are not in
            // it and survive the delete below.
            logs = dao().queryForAll();
        } catch (SQLException e) {
            promise.reject("UPLOAD_FAILED", e.getMessage(), e);
            return;
        }
        // With nothing stored, this resolves 0 and makes no network call.
        if (logs.isEmpty()) {
            promise.resolve(0);
            return;
        }
        Activity activity = getCurrentActivity();
        // If the current activity is missing or not an AbstractActivity, the service gets null.
        new DeviceServiceImpl(activity instanceof AbstractActivity ? (AbstractActivity) activity : null)
                .uploadWifiConfigLog(logs)
                .subscribe(ret -> {
                    try {
                        // Deletes only the rows in the snapshot; a failed upload never reaches
                        // this line, so all rows stay for the next try.
                        dao().delete(logs);
                        promise.resolve(logs.size());
                    } catch (SQLException e) {
                        // The upload has gone through, but the rows stay in the table because the
                        // delete failed.
                        promise.reject("UPLOAD_FAILED", e.getMessage(), e);
                    }
                }, e -> promise.reject("UPLOAD_FAILED", e.getMessage(), e));
    }

    private Dao<LoggerBean, Integer> dao() throws SQLException {
        return dbHelper.getLogDao();
    }

    /**
     * A null map, a missing key or a JSON null all give null, so optional fields stay unset
     * instead of making the read throw.
     */
    private static String string(ReadableMap map, String key) {
        return map != null && map.hasKey(key) && !map.isNull(key) ? map.getString(key) : null;
    }
}
