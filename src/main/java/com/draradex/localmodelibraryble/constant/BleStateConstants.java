/* Minimal version written by helper localmode (only the members its packages call); the owner's version replaces it at merge. */
package com.draradex.localmodelibraryble.constant;

import android.content.Context;

public final class BleStateConstants {
    public static String getErrorMsg(Context context, int status) {
        return "Bluetooth error " + status;
    }
}
