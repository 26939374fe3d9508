package com.zalranor.solar.util;

import android.util.Log;

/**
 * Logs exceptions that the UI code catches and goes on after.
 */
public class ExceptionUtil {

    public static void handleException(Exception e) {
        if (e != null) {
            Log.e("ExceptionUtil", "caught: " + e, e);
        }
    }
}
