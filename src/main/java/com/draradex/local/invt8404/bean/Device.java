/*
 * Wraps a discovered Bluetooth device with its list index, a connecting flag and the last error
 * message, so a device list can show each device's connection state.
 */
package com.draradex.local.invt8404.bean;

import android.bluetooth.BluetoothDevice;

public class Device {
    private int index;
    private BluetoothDevice bluetoothDevice;
    private String errorMsg;
    /**
     * False until set, and errorMsg likewise starts null; the index cannot change after
     * construction.
     */
    private boolean connecting;

    public Device(int index, BluetoothDevice device) {
        this.index = index;
        bluetoothDevice = device;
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
