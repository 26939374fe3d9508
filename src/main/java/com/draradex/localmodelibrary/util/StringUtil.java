/*
 * Adds one helper that formats the current time as "yyyy-MM-dd HH:mm:ss" using the US locale.
 */
package com.draradex.localmodelibrary.util;

import com.draradex.localmode.util.LocalCodec;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class StringUtil extends LocalCodec {

    private StringUtil() {
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }
}
