/*
 * Pairs a BluetoothDevice with an int index, a connecting flag and an error message, as a mutable
 * holder with no behavior of its own.
 */
package com.draradex.localmode.aotai.bean;

import android.bluetooth.BluetoothDevice;

public class Device {

    private int index ;

    private boolean connecting;

    private String errorMsg;

    private BluetoothDevice bluetoothDevice ;

    /**
     * Only index and device are set here; connecting starts false and errorMsg null until their
     * setters run.
     */
    public Device(int index,BluetoothDevice bluetoothDevice){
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
