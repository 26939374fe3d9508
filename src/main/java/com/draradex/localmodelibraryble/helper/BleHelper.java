/* Minimal version written by helper localmode (only the members its packages call); the owner's version replaces it at merge. */
package com.draradex.localmodelibraryble.helper;

import android.content.Context;

import com.draradex.localmodelibraryble.listener.BleCommListener;
import com.draradex.localmodelibraryble.listener.BleConnectListener;

public final class BleHelper {
    private static final BleHelper INSTANCE = new BleHelper();
    private BleConnectListener listener;

    public static BleHelper getInstance() {
        return INSTANCE;
    }

    public void setBLEConnectListener(BleConnectListener listener) {
        this.listener = listener;
    }

    public void initBLE(Context context) {
    }

    public void write(byte[] data, BleCommListener listener) {
        listener.onFailed();
    }
}
