package com.draradex.basecomponent.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The app language: a language type (saved under SharedPreKey.LAN; 0 follows the system, 1 is
 * simplified Chinese, 2 English, others as SupportLanguageHelper lists them) turned into a Locale
 * and applied to a Context.
 */
public class LanguageUtil {

    public static final int LAN_FOLLOW_SYSTEM = 0;
    public static final int LAN_ZH = 1;
    public static final int LAN_EN = 2;

    /**
     * A context whose resources use the language of lanType. Activities and the application wrap
     * their base context with it.
     */
    public static Context attachBaseContext(Context context, int lanType) {
        Locale locale = lanType == LAN_FOLLOW_SYSTEM ? getSystemPreferredLanguage(context) : parseLocaleByLangConstant(lanType);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(configuration);
    }

    /**
     * The first language of the system settings; app-side changes of the default locale don't
     * change it.
     */
    public static Locale getSystemPreferredLanguage(Context context) {
        LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
        return locales.isEmpty() ? Locale.getDefault() : locales.get(0);
    }

    /**
     * The Locale of a language type: the offered language of that type, else 1 → simplified
     * Chinese, anything else English.
     */
    public static Locale parseLocaleByLangConstant(int lanType) {
        SupportLanguageEntity entity = SupportLanguageHelper.getInstance().findByType(lanType);
        if (entity != null && entity.getLocale() != null) {
            return entity.getLocale();
        }
        if (lanType == LAN_ZH) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        return Locale.ENGLISH;
    }

    /**
     * The Locale of a language code ("zh", "en", "pt", "zh-TW" …) offered under type; null when the
     * code gives no language.
     */
    public static Locale parseLocalLocaleByLangConstant(int type, String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        if (type == LAN_ZH && "zh".equals(code)) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        Locale locale = Locale.forLanguageTag(code.replace('_', '-'));
        return TextUtils.isEmpty(locale.getLanguage()) ? null : locale;
    }
}
