/*
 * Pairs a BluetoothDevice with a list position, a connecting flag and the last error message, so
 * each entry carries its own connection state.
 */
package com.draradex.localmode.dy.bean;

import android.bluetooth.BluetoothDevice;

public class Device {

    private BluetoothDevice bluetoothDevice;
    private boolean connecting;
    /**
     * Has no setter, so the position given to the constructor stays fixed for the object's life.
     */
    private int index;
    /**
     * Null until setErrorMsg is called; connecting likewise starts false.
     */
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
