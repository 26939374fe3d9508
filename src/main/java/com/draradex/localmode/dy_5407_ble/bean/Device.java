/*
 * Pairs a BluetoothDevice with an index supplied by the caller, a connecting flag and an error
 * message. Only the index cannot be changed after construction. The connecting flag starts false
 * and errorMsg starts null until a setter runs.
 */
package com.draradex.localmode.dy_5407_ble.bean;

import android.bluetooth.BluetoothDevice;

public class Device {
    private int index;
    private BluetoothDevice bluetoothDevice;
    private boolean connecting;
    private String errorMsg;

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
