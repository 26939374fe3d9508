package com.draradex.localmodelibraryble.listener;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

/**
 * Connection events from BleHelper. Every method has an empty default: screens override the ones they show.
 */
public interface BleConnectListener {
    default void onConnecting(BleDevice bleDevice) {
    }

    default void onConnectSuccess(BleDevice bleDevice) {
    }

    /** status: a BleStateConstants code (2041 = invalid device) or the BLE library's code. */
    default void onConnectFailed(int status) {
    }

    /** After success or failure of a connect. */
    default void onConnectComplete() {
    }

    default void onDisconnect(BleDevice bleDevice) {
    }

    default void onMtuChanged(int mtu, int status) {
    }
}
