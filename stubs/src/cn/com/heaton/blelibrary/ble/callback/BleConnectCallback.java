/* STAND-IN, not the real thing: minimal stand-in for the Android-BLE library's connect callback. */
package cn.com.heaton.blelibrary.ble.callback;

public abstract class BleConnectCallback<T> {
    /** The device's connection state changed (connecting, connected, disconnected). */
    public abstract void onConnectionChanged(T device);

    public void onConnectFailed(T device, int errorCode) {
    }

    public void onConnectCancel(T device) {
    }
}
