/* Minimal version written by helper localmode (only the members its packages call); the owner's version replaces it at merge. */
package com.draradex.localmodelibraryble.listener;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

public interface BleConnectListener {
    void onConnecting(BleDevice device);
    void onConnectSuccess(BleDevice device);
    void onConnectFailed(int status);
    void onConnectComplete();
    void onDisconnect(BleDevice device);
    void onMtuChanged(int mtu, int status);
}
