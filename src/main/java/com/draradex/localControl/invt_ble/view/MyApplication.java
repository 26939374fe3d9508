/*
 * Sets the app-wide display language at startup and keeps a static application context for it. On
 * Android N and later, onCreate stores a default language id under SharedPreKey.LAN_DEFAULT, taken
 * from the first system locale: 1 for "zh" and 2 for any other language. It then reads the user's
 * chosen id under SharedPreKey.LAN, defaulting to 0, and applies it through
 * setApplicationLanguage. attachBaseContext and onConfigurationChanged pass the same stored id to
 * LanguageUtil.attachBaseContext, so every path follows the saved choice.
 */
package com.draradex.localControl.invt_ble.view;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import com.draradex.basecomponent.constant.SharedPreKey;
import com.draradex.basecomponent.util.LanguageUtil;
import com.draradex.commonutil.apputil.SharedPrefUtil;

import java.util.Locale;

public class MyApplication extends Application {

    /**
     * Assigned in onCreate; refreshAppContext and setApplicationLanguage both dereference it, so
     * they rely on onCreate having run first.
     */
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any preference access because the SharedPrefUtil calls below take
        // appContext.
        appContext = getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList locales = LocaleList.getDefault();
            if (!locales.isEmpty()) {
                Locale locale = locales.get(0);
                if (locale != null) {
                    String s = locale.getLanguage();
                    int defaultLanId;
                    if (s != null) {
                        // For example, a first locale of zh_CN gives language "zh" and id 1, while
                        // en_US gives "en" and id 2.
                        if (s.equals("zh")) {
                            defaultLanId = 1;
                        } else {
                            defaultLanId = 2;
                        }
                    } else {
                        defaultLanId = 1;
                    }
                    SharedPrefUtil.putInt(appContext, SharedPreKey.LAN_DEFAULT, defaultLanId);
                }
            }
        }
        // 0 is returned when no choice was stored, and setApplicationLanguage treats 0 as
        // following the system.
        int curLanId = SharedPrefUtil.getInt(appContext, SharedPreKey.LAN, 0);
        setApplicationLanguage(curLanId);
    }

    public void setApplicationLanguage(int curLanId) {
        Resources resources = appContext.getApplicationContext().getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        Locale locale = Locale.getDefault();

        // Ids other than 0, 1 and 2 fall through every branch and keep the Locale.getDefault()
        // value read above.
        if (curLanId == 0) {// 跟随系统
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = LanguageUtil.getSystemPreferredLanguage(appContext);
            } else {
                locale = Locale.getDefault();
            }
        } else if (curLanId == 1) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (curLanId == 2) {
            locale = Locale.ENGLISH;
        }

        config.locale = locale;
        // Both the public locale field and setLocale are written, so readers of either one see the
        // new locale.
        config.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
            appContext.getApplicationContext()
                    .createConfigurationContext(config);
            Locale.setDefault(locale);
        }
        // Pushes the edited configuration into the application Resources, so later string lookups
        // through them use the chosen locale.
        resources.updateConfiguration(config, displayMetrics);
    }

    public static void refreshAppContext() {
        appContext = appContext.getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // This runs before onCreate, so the preference is read with the incoming base context
        // because appContext is not yet assigned.
        super.attachBaseContext(LanguageUtil.attachBaseContext(base, SharedPrefUtil.getInt(base, SharedPreKey.LAN, 0)));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int languageID = SharedPrefUtil.getInt(appContext, SharedPreKey.LAN, 0);
        LanguageUtil.attachBaseContext(appContext, languageID);
    }
}
