package com.draradex.configlib.blelink;

/**
 * Why a BLE link config stopped.
 */
public enum LinkingError {
    BLE_DISABLED,
    DEVICE_NOT_FOUND,
    CONNECT_FAILED,
    WRITE_FAILED,
    TIMEOUT,
    VERIFY_FAILED
}
