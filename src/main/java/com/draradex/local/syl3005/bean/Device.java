/*
 * Holds one Bluetooth device with its position index, a connecting flag and an error message; the
 * index is fixed at construction since it has no setter, while the device, flag and message can
 * change.
 */
package com.draradex.local.syl3005.bean;

import android.bluetooth.BluetoothDevice;

public class Device {

    private BluetoothDevice bluetoothDevice;

    private String errorMsg;

    private int index;

    /**
     * False until setConnecting is called, as a boolean field defaults to false.
     */
    private boolean connecting;

    public Device(int index, BluetoothDevice bluetoothDevice) {
        this.index = index;
        this.bluetoothDevice = bluetoothDevice;
    }

    public BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getIndex() {
        return index;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }

    public void setConnecting(boolean connecting) {
        this.connecting = connecting;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
