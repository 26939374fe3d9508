/* Minimal version written by helper localmode (only the members its packages call); the owner's version replaces it at merge. */
package com.draradex.basecomponent.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.Locale;

public final class LanguageUtil {

    public static Locale getSystemPreferredLanguage(Context context) {
        return LocaleList.getDefault().get(0);
    }

    /** 1 Chinese, 2 English, else the system language. */
    public static Context attachBaseContext(Context context, int language) {
        Locale locale = language == 1 ? Locale.SIMPLIFIED_CHINESE : language == 2 ? Locale.ENGLISH
                : getSystemPreferredLanguage(context);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
