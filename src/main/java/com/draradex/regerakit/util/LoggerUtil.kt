/*
 * Writes info and error lines to Logcat under one fixed tag.
 */
package com.draradex.regerakit.util

import android.util.Log

object LoggerUtil {
    private const val TAG = "regerakit"

    fun i(message: String) {
        Log.i(TAG, message)
    }

    fun e(message: String) {
        Log.e(TAG, message)
    }
}
