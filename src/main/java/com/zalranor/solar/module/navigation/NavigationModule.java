package com.zalranor.solar.module.navigation;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.draradex.configlib.bean.ConfigParam;
import com.draradex.configlib.help.ParamInstance;
import com.draradex.sensor.view.WifiActivity;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.google.gson.Gson;
import com.zalranor.solar.bean.NavigationEntity;
import com.zalranor.solar.help.LocalModeHelper;
import com.zalranor.solar.help.NavigationHelper;

/**
 * Native screens the JS app opens: the local mode of a device (LocalModeHelper picks the screen by
 * its sensor code), route guidance in an installed map app, and the two logger setup screens (AP
 * mode, BLE smart link) by their ARouter routes.
 */
public class NavigationModule extends ReactContextBaseJavaModule {
    public static final String ROUTE_AP_CONFIG = "/com/draradex/rrgf/activity/ConfigActivity";
    public static final String ROUTE_BLE_CONFIG = "/com/draradex/rrgf/activity/SmartBleLinkConfigFinalActivity";
    private static final int REQUEST_SENSOR_TYPE = 0x5E;

    public NavigationModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NativeNavigationModule";
    }

    /**
     * Opens the local mode (direct connection) of device deviceSn: communicationType 1 = Wi-Fi,
     * 2 = Bluetooth. A sensor without local mode shows the not-supported message instead. Without a
     * sensor code the logger's sensor type is read first (WifiActivity), then that screen opens.
     */
    @ReactMethod
    public void gotoLocalMode(String sensorSn, String deviceSn, int communicationType) {
        if (TextUtils.isEmpty(sensorSn)) { // sensor type unknown: read it from the logger over its hotspot first
            getReactApplicationContext().addActivityEventListener(new BaseActivityEventListener() {
                @Override
                public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
                    if (requestCode != REQUEST_SENSOR_TYPE) return;
                    getReactApplicationContext().removeActivityEventListener(this);
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        LocalModeHelper.gotoLocalModeBySensor(activity, data.getStringExtra("sensor"), deviceSn, communicationType);
                    }
                }
            });
            getCurrentActivity().startActivityForResult(new Intent(getCurrentActivity(), WifiActivity.class).putExtra("sn", deviceSn), REQUEST_SENSOR_TYPE);
            return;
        }
        LocalModeHelper.gotoLocalModeBySensor(getCurrentActivity(), sensorSn, deviceSn, communicationType);
    }

    /** Resolves the installed map apps as JSON: [{"type":1,"name":"…"}, …]. */
    @ReactMethod
    public void getNavigationApps(Promise promise) {
        promise.resolve(new Gson().toJson(NavigationHelper.formatNavigationList(getReactApplicationContext())));
    }

    /**
     * route: type (1 Baidu, 2 AMap, 3 Google, 4 Tencent), startAddr, startLat, startLon, endAddr,
     * endLat, endLon. Resolves false when that map app is not installed.
     */
    @ReactMethod
    public void startNavigate(ReadableMap route, Promise promise) {
        Activity activity = getCurrentActivity();
        NavigationEntity entity = NavigationHelper.formatNavigationEntity(activity, route.getInt("type"),
                route.hasKey("startAddr") ? route.getString("startAddr") : "",
                route.hasKey("startLat") ? route.getDouble("startLat") : 0,
                route.hasKey("startLon") ? route.getDouble("startLon") : 0,
                route.hasKey("endAddr") ? route.getString("endAddr") : "",
                route.getDouble("endLat"), route.getDouble("endLon"));
        NavigationHelper.startNavigate(activity, entity);
        promise.resolve(entity != null);
    }

    @ReactMethod
    public void isLocationEnabled(Promise promise) {
        promise.resolve(NavigationHelper.isLocationEnabled(getCurrentActivity()));
    }

    /**
     * Opens the logger setup for loggerSn: configMode 1 = AP mode, 2 = BLE smart link. Resolves
     * the route once the screen is started, null when the route is unknown.
     */
    @ReactMethod
    public void gotoLoggerConfig(String loggerSn, int configMode, final Promise promise) {
        ConfigParam configParam = new ConfigParam();
        configParam.setLoggerSn(loggerSn);
        configParam.setConfigMode(configMode);
        ParamInstance.getInstance().setConfigParam(configParam);
        String path = configMode == 2 ? ROUTE_BLE_CONFIG : ROUTE_AP_CONFIG;
        Activity activity = getCurrentActivity();
        ARouter.getInstance().build(path, "main").navigation(activity != null ? activity : getReactApplicationContext(), new NavCallback() {
            @Override
            public void onArrival(Postcard postcard) {
                promise.resolve(postcard.getPath());
            }

            @Override
            public void onLost(Postcard postcard) {
                promise.resolve(null);
            }
        });
    }
}
