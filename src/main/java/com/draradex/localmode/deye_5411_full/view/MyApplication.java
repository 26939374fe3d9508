/*
 * Application subclass that applies the app's language choice to its resources. At start it stores
 * a default language code taken from the system's first preferred locale. It then reads the user's
 * stored code under SharedPreKey.LAN and applies it through setApplicationLanguage, where 0
 * follows the system, 1 forces simplified Chinese and 2 forces English. The same stored code is
 * also handed to LanguageUtil.attachBaseContext before the application attaches and on every
 * configuration change.
 */
package com.draradex.localmode.deye_5411_full.view;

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
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Below Android N nothing is written under LAN_DEFAULT, so whatever value was stored
        // before stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = LocaleList.getDefault();
            if (!localeList.isEmpty() && localeList.get(0) != null) {
                String lan = localeList.get(0).getLanguage();
                int language;
                // Any Chinese variant reports "zh", so a device with zh-TW first also stores 1;
                // "en", "de" or any other language stores 2.
                if (lan == null || lan.equals("zh")) {//系统首选为中文，或者获取的语言为空
                    language = 1;
                } else {
                    language = 2;
                }
                SharedPrefUtil.putInt(appContext, SharedPreKey.LAN_DEFAULT, language);
            }
        }

        // 0 is the fallback when the user has saved no choice, and it means "follow the system
        // language".
        int language = SharedPrefUtil.getInt(appContext, SharedPreKey.LAN, 0);
        setApplicationLanguage(language);
    }


    public void setApplicationLanguage(int language) {
        Resources resources = appContext.getApplicationContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        Locale locale = Locale.getDefault();

        // A code outside 0 to 2 falls through every branch and leaves locale at
        // Locale.getDefault().
        if (language == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //获取系统首选语言
                locale = LanguageUtil.getSystemPreferredLanguage(appContext);
            } else {
                locale = Locale.getDefault();

            }
        } else if (language == 1) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (language == 2) {
            locale = Locale.ENGLISH;
        }

        // Both the deprecated locale field and setLocale are set, so code reading either one sees
        // the same locale.
        config.locale = locale;
        config.setLocale(locale);

        // 适用于Android.N及以上
        // updateConfiguration
        // 动用户切换了语言设置后：获取更新的Locale列表的第一个
        // 手动用户切换了语言设置：第一个就是用户选择的语言
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // On N and later the one-entry list also becomes the process default, so
            // Locale.getDefault() elsewhere returns the chosen locale.
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
            appContext.getApplicationContext().createConfigurationContext(config);
            Locale.setDefault(locale);
        }

        // updateConfiguration pushes the changed configuration into the application resources, so
        // later string lookups use the new locale.
        resources.updateConfiguration(config, dm);
    }

    /**
     * Needs appContext to be set already by onCreate; called earlier, it throws a
     * NullPointerException on the null field.
     */
    public static void refreshAppContext() {
        appContext = appContext.getApplicationContext();
    }

    @Override
    protected void attachBaseContext(Context base) {

        // This runs before onCreate, when appContext is still unset, so the stored code is read
        // through the incoming base context instead.
        base = LanguageUtil.attachBaseContext(base, SharedPrefUtil.getInt(base, SharedPreKey.LAN, 0));
        super.attachBaseContext(base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LanguageUtil.attachBaseContext(appContext, SharedPrefUtil.getInt(appContext, SharedPreKey.LAN, 0));
    }
}
