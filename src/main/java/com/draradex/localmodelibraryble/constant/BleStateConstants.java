package com.draradex.localmodelibraryble.constant;

import android.content.Context;

import com.draradex.localmodelibraryble.R;

import cn.com.heaton.blelibrary.ble.Ble;

/**
 * Codes BleHelper reports through BleConnectListener.onConnectFailed and BleCommListener.onWriteFailed, and their
 * messages.
 */
public final class BleStateConstants {
    /** The device handed to connect has no name or address. */
    public static final int INVALID_DEVICE = 2041;

    private BleStateConstants() {
    }

    /** Message for a code. */
    public static String getErrorMsg(Context context, int code) {
        switch (code) {
            case INVALID_DEVICE:
                return context.getString(R.string.ble_state_invalid_device);
            case Ble.SCAN_FAILED_BLE_DISABLED:
                return context.getString(R.string.ble_state_ble_disabled);
            case Ble.CONNECT_FAILED:
                return context.getString(R.string.ble_state_connect_failed);
            case Ble.NOT_CONNECTED:
                return context.getString(R.string.ble_state_not_connected);
            default:
                return context.getString(R.string.ble_state_unknown, code);
        }
    }
}
