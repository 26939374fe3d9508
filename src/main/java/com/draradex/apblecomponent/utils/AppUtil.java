package com.draradex.apblecomponent.utils;

import android.app.Activity;

/**
 * Screen helpers of the BLE screens.
 */
public class AppUtil {

    /** Closes the screen. */
    public static void finish_(Activity activity) {
        activity.finish();
    }
}
