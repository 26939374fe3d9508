/*
 * Static helpers for the current time: as text in a caller's pattern and the default locale, or as
 * whole epoch seconds.
 */
package com.draradex.configlib.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {

    public static String getCurrentDateStr(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * Current time in seconds.
     */
    public static long getCurrentDateLongNoMills() {
        // Integer division drops the milliseconds, so 1999 ms gives 1.
        return System.currentTimeMillis() / 1000;
    }
}
