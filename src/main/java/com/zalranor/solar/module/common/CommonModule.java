/*
 * Exposes native helpers to React Native under the name "NativeCommonModule". They switch the API
 * host, store the user token and check whether a host is reachable. switchDataCenter and
 * updateUserInfo push their values into LogPointManager and persistent storage.
 * checkNetWorkIsOnline falls back to the host last set through LogPointManager when JS passes
 * none.
 */
package com.zalranor.solar.module.common;

import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.configlib.utils.NetUtils;
import com.draradex.regerakit.manager.LogPointManager;
import com.zalranor.solar.MainApplication;
import com.zalranor.solar.constant.SharedPreKey;
import com.zalranor.solar.help.BaseUrlHelper;

public class CommonModule extends ReactContextBaseJavaModule {

    private static final String TAG = "CommonModule";

    public CommonModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "NativeCommonModule";
    }

    @ReactMethod
    public void switchDataCenter(String center, String url) {
        Log.e("switchTag", "数据中心切换: " + center + " / " + url);
        // An empty url is ignored, so the previously set host stays in place.
        if (TextUtils.isEmpty(url))return;
        String urlResult = url;
        if (!TextUtils.isEmpty(urlResult) && urlResult.endsWith("/")) {
            urlResult = urlResult.substring(0, urlResult.length() - 1);
        }
        LogPointManager.INSTANCE.setLoginApiHostUrl(urlResult);
        BaseUrlHelper.saveBaseUrlFromRN(urlResult);
    }

    @ReactMethod
    public void updateUserInfo(String userToken) {
        // 更新token
        Log.e("updateUserInfo", "user token updated");
        // A null or empty token is passed to LogPointManager as "", while the raw value, null
        // included, is what goes into shared preferences.
        LogPointManager.INSTANCE.setToken(TextUtils.isEmpty(userToken) ? "" : userToken);
        SharedPrefUtil.putString(MainApplication.getAppContext(), SharedPreKey.TOKEN, userToken);
    }

    @ReactMethod
    public void checkNetWorkIsOnline(String hostUrl, Promise promise) {
        try {
            if (getCurrentActivity() != null) {
                String baseUrl = LogPointManager.INSTANCE.getLoginApiHostUrl();
                String realBaseHost = "";
                // The host is chosen in this order: the argument, then the saved login API host,
                // then the built-in default.
                if (TextUtils.isEmpty(hostUrl)) {
                    if (TextUtils.isEmpty(baseUrl)) {
                        realBaseHost = "api.monitoring.example";
                    } else {
                        realBaseHost = baseUrl;
                    }
                }else{
                    realBaseHost = hostUrl;
                }
                realBaseHost = realBaseHost.replace("https://", "").replace("http://", "");
                boolean online = NetUtils.isNetworkOnline(realBaseHost);
                if (promise != null) {
                    promise.resolve(online);
                }
            } else {
                // Without a current activity the answer is false and no network check is made.
                if (promise != null)
                    promise.resolve(false);
            }
        } catch (Exception e) {
            // Any exception resolves false instead of rejecting, so JS always receives a boolean.
            if (promise != null)
                promise.resolve(false);
        }
    }
}
