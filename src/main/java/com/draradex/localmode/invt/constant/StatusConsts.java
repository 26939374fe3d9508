/*
 * Turns a Status code into a string resource: -1 and -3 each get their own text, and every other
 * code is passed as the argument of the device-status format string.
 */
package com.draradex.localmode.invt.constant;

import android.content.Context;

import com.draradex.localmode.invt.R;

/** Texts for the status codes of an exchange. */
public final class StatusConsts {

    private StatusConsts() {
    }

    public static String getStatusMessage(Context context, int code) {
        switch (code) {
            case -1:
                return context.getString(R.string.invt_status_no_reply);
            case -3:
                return context.getString(R.string.invt_status_bad_reply);
            default:
                return context.getString(R.string.invt_status_device, code);
        }
    }
}
