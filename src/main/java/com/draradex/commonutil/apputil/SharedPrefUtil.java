/*
 * Reads and writes int, String and long values in one private preferences file named PREF_NAME;
 * each call opens that file through getPref, so callers need only a Context and a key. Writes use
 * apply, which updates the in-memory values at once and saves to disk in the background, so a read
 * right after a put already sees the new value.
 */
package com.draradex.commonutil.apputil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preferences: one private preferences file for every key (see SharedPreKey).
 */
public class SharedPrefUtil {

    public static final String PREF_NAME = "app_shared_pref";

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void putInt(Context context, String key, int value) {
        getPref(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return getPref(context).getInt(key, defValue);
    }

    /** The int under key, 0 when none is saved. */
    public static int getInt(Context context, String key) {
        // A missing key reads as 0, so a saved 0 and no saved value cannot be told apart; for LAN
        // both mean following the system.
        return getInt(context, key, 0);
    }

    public static void putString(Context context, String key, String value) {
        getPref(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return getPref(context).getString(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        getPref(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getPref(context).getLong(key, defValue);
    }
}
