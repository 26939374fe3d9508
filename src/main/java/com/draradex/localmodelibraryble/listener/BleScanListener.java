package com.draradex.localmodelibraryble.listener;

import cn.com.heaton.blelibrary.ble.model.BleDevice;

/**
 * Scan steps reported by BleScanHelper and BleScanConnectHelper.
 */
public interface BleScanListener {
    default void onFailed() {
    }

    default void notSupport() {
    }

    default void toOpenBLE() {
    }

    default void toOpenGPS() {
    }

    default void noPermission() {
    }

    default void startScan() {
    }

    default void scanning() {
    }

    /** Every valid device seen. */
    default void addDevice(BleDevice device) {
    }

    /** A device that matches the target. */
    default void foundDevice(BleDevice device) {
    }

    default void stopScan() {
    }
}
