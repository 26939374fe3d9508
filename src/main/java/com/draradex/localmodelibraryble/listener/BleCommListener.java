package com.draradex.localmodelibraryble.listener;

/**
 * Outcome of one BleHelper.write: the write itself, then the device's notify reply or its timeout.
 * Callers take one of two shapes, so every method has an empty default and BleHelper calls both:
 * onWriteSuccess/onWriteFailed/onNotifySuccess/onNotifyTimeout, and the short pair onSuccess (reply) / onFailed
 * (write failed or no reply).
 */
public interface BleCommListener {
    default void onWriteSuccess(byte[] bytes) {
    }

    default void onWriteFailed(int code) {
    }

    default void onNotifySuccess(byte[] bytes) {
    }

    default void onNotifyTimeout() {
    }

    default void onSuccess(byte[] bytes) {
    }

    default void onFailed() {
    }
}
