/*
 * Keeps the server base URL in shared preferences under BASE_URL: saveBaseUrlFromRN writes it, and
 * getBaseUrlFromRN reads it back, falling back to the fixed address from formatBaseUrl when
 * nothing has been saved.
 */
package com.zalranor.solar.help;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.zalranor.solar.MainApplication;
import com.zalranor.solar.constant.SharedPreKey;

public class BaseUrlHelper {

    public static void saveBaseUrlFromRN(String baseUrl) {
        SharedPrefUtil.putString(MainApplication.getAppContext(), SharedPreKey.BASE_URL, baseUrl);
    }

    public static String getBaseUrlFromRN() {
        return SharedPrefUtil.getString(MainApplication.getAppContext(), SharedPreKey.BASE_URL, formatBaseUrl());
    }


    public static String formatBaseUrl() {
        return "https://api4pro.vendor.example";
    }

}
