/*
 * Formats a date as year-month-day hour:minute:second, using the root locale rather than the
 * device's.
 */
package com.draradex.local.afore.single.base.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    protected DateTimeUtils() {
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(date);
    }
}
