/* STAND-IN, not the real thing: minimal stand-in for the Android-BLE library's MTU callback. */
package cn.com.heaton.blelibrary.ble.callback;

public abstract class BleMtuCallback<T> {
    public void onMtuChanged(T device, int mtu, int status) {
    }
}
