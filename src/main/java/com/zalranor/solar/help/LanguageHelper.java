/*
 * Maps between the app's supported languages, their integer types and their code strings, and
 * applies the chosen language to the app's resources. getSupportedLanguageTypes is the one list
 * that every lookup walks in order. Lookups by type fall back to EN, while lookups by code return
 * null or EN depending on the variant. The chosen type is saved under the LAN key in shared
 * preferences and read back by getCurrentLanguage. setApplicationLanguage pushes it into the
 * resource configuration, and refreshLanguage calls it after saving.
 */
package com.zalranor.solar.help;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import com.draradex.basecomponent.constant.SharedPreKey;
import com.draradex.basecomponent.util.LanguageUtil;
import com.draradex.basecomponent.util.SupportLanguageEntity;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.zalranor.solar.MainApplication;
import com.zalranor.solar.constant.SupportedLanguageType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageHelper {

    /**
     * Builds a new list of 18 entries on every call. Their order decides which entry wins in the
     * substring match of formatLanguageTypeByLocale.
     */
    public static List<SupportedLanguageType> getSupportedLanguageTypes() {
        List<SupportedLanguageType> supportedLanguageTypeList = new ArrayList<>();
        supportedLanguageTypeList.add(SupportedLanguageType.ZH);
        supportedLanguageTypeList.add(SupportedLanguageType.EN);
        supportedLanguageTypeList.add(SupportedLanguageType.PT);
        supportedLanguageTypeList.add(SupportedLanguageType.ES);
        supportedLanguageTypeList.add(SupportedLanguageType.NL);
        supportedLanguageTypeList.add(SupportedLanguageType.PL);
        supportedLanguageTypeList.add(SupportedLanguageType.FR);
        supportedLanguageTypeList.add(SupportedLanguageType.KO);
        supportedLanguageTypeList.add(SupportedLanguageType.JA);
        supportedLanguageTypeList.add(SupportedLanguageType.VI);
        supportedLanguageTypeList.add(SupportedLanguageType.DE);
        supportedLanguageTypeList.add(SupportedLanguageType.SV);
        supportedLanguageTypeList.add(SupportedLanguageType.IT);
        supportedLanguageTypeList.add(SupportedLanguageType.CS);
        supportedLanguageTypeList.add(SupportedLanguageType.SL);
        supportedLanguageTypeList.add(SupportedLanguageType.CA);
        supportedLanguageTypeList.add(SupportedLanguageType.TR);
        supportedLanguageTypeList.add(SupportedLanguageType.EL);
        return supportedLanguageTypeList;
    }


    /**
     * Turns each supported type into an entity that carries its Locale. Any type for which
     * LanguageUtil returns no Locale is skipped, so the result can be shorter than the supported
     * list.
     */
    public static List<SupportLanguageEntity> formatSupportLanguageTypeList() {
        List<SupportLanguageEntity> languageEntityList = new ArrayList<>();
        List<SupportedLanguageType> supportedLanguageTypeList = getSupportedLanguageTypes();
        if (supportedLanguageTypeList != null && !supportedLanguageTypeList.isEmpty()) {
            for (SupportedLanguageType supportedLanguageType : supportedLanguageTypeList) {
                Locale locale = LanguageUtil.parseLocalLocaleByLangConstant(supportedLanguageType.getType(), supportedLanguageType.getCode());
                if (locale != null) {
                    languageEntityList.add(new SupportLanguageEntity(supportedLanguageType.getType(), supportedLanguageType.getCode(), locale));
                }
            }
        }
        return languageEntityList;
    }

    // 0 means "follow the system language"
    public static int formatLanguageTypeByLocale(String locale) {
        // Matches by substring, not equality: the first listed type whose code appears anywhere in
        // the locale string wins. A null locale or no match gives 0.
        if (locale != null) {
            List<SupportedLanguageType> supportedLanguageTypeList = getSupportedLanguageTypes();
            if (supportedLanguageTypeList != null && !supportedLanguageTypeList.isEmpty()) {
                for (SupportedLanguageType supportedLanguageType : supportedLanguageTypeList) {
                    if (locale.contains(supportedLanguageType.getCode())) {
                        return supportedLanguageType.getType();
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Any type not in the list resolves to EN, including 0 unless a listed type uses it. So this
     * never returns null.
     */
    public static SupportedLanguageType formatLanguageTypeByType(int type) {
        List<SupportedLanguageType> supportedLanguageTypeList = getSupportedLanguageTypes();
        if (supportedLanguageTypeList != null && !supportedLanguageTypeList.isEmpty()) {
            for (SupportedLanguageType supportedLanguageType : supportedLanguageTypeList) {
                if (type == supportedLanguageType.getType()) {
                    return supportedLanguageType;
                }
            }
        }
        return SupportedLanguageType.EN;
    }

    /**
     * Gives EN's code for any type not in the supported list.
     */
    public static String getLanguageCodeByType(int type) {
        SupportedLanguageType supportedLanguageType = formatLanguageTypeByType(type);
        if (supportedLanguageType == null) {
            supportedLanguageType = SupportedLanguageType.EN;
        }
        return supportedLanguageType.getCode();
    }


    /**
     * Exact, case-sensitive match on the code string. A null or unknown code gives null.
     */
    public static SupportedLanguageType formatLanguageTypeByCode(String code) {
        if (code != null) {
            List<SupportedLanguageType> supportedLanguageTypeList = getSupportedLanguageTypes();
            if (supportedLanguageTypeList != null && !supportedLanguageTypeList.isEmpty()) {
                for (SupportedLanguageType supportedLanguageType : supportedLanguageTypeList) {
                    if (code.equals(supportedLanguageType.getCode())) {
                        return supportedLanguageType;
                    }
                }
            }
        }
        return null;
    }

    public static SupportedLanguageType getLanguageTypeByCode(String code) {
        // Null or unknown codes become EN.
        SupportedLanguageType supportedLanguageType = formatLanguageTypeByCode(code);
        if (supportedLanguageType == null) {
            supportedLanguageType = SupportedLanguageType.EN;
        }
        return supportedLanguageType;
    }

    /**
     * Keeps the null result, so callers can tell an unknown code apart from English.
     */
    public static SupportedLanguageType getLanguageTypeByCodeCheckNull(String code) {
        return formatLanguageTypeByCode(code);
    }

    public static String getCurrentLanguage() {
        // Reads the stored type through the basecomponent SharedPreKey, not the app's own constant
        // class, with 0 when nothing is stored. A stored type that is not listed reports EN's
        // code.
        return getLanguageCodeByType(SharedPrefUtil.getInt(MainApplication.getAppContext(), SharedPreKey.LAN, 0));
    }


    public static void refreshLanguage(String code) {
        // An unknown code is saved and applied as EN. The type is written to preferences before
        // the resources are changed.
        SupportedLanguageType type = getLanguageTypeByCode(code);
        int currentAppLangIntType = type.getType();
        SharedPrefUtil.putInt(MainApplication.getAppContext(), SharedPreKey.LAN, currentAppLangIntType);
        setApplicationLanguage(currentAppLangIntType);
    }

    /**
     * A lang equal to LanguageUtil.LAN_FOLLOW_SYSTEM takes the system-preferred locale, or the
     * default locale below Android N. Any other value goes through
     * LanguageUtil.parseLocaleByLangConstant.
     */
    public static void setApplicationLanguage(int lang) {
        Resources resources = MainApplication.getAppContext().getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        Locale locale = Locale.getDefault();
        if (lang == LanguageUtil.LAN_FOLLOW_SYSTEM) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locale = LanguageUtil.getSystemPreferredLanguage(MainApplication.getAppContext());
            } else {
                locale = Locale.getDefault();
            }
        } else {
            locale = LanguageUtil.parseLocaleByLangConstant(lang);
        }
        // Sets both the deprecated locale field and setLocale, so code reading either one sees the
        // new locale.
        config.locale = locale;
        config.setLocale(locale);
        // From Android N the default LocaleList and the JVM default Locale are replaced as well.
        // Below N only the configuration changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
            MainApplication.getAppContext().createConfigurationContext(config);
            Locale.setDefault(locale);
        }
        // The app resources are updated in place first, so refreshAppContext runs only after the
        // new configuration is applied.
        resources.updateConfiguration(config, dm);
        MainApplication.refreshAppContext();

    }


}
