/*
 * A single shared record of the connected device's serial number and of whether data travels over
 * BLE, reached only through getInstance.
 */
package com.draradex.localmode.daqin_b50d.entity;

public final class Device {
    private static Device sDeviceEntity;
    /* 记录是否是通过BLE传输数据 */
    private boolean isBle = false;

    private String deviceSN;

    private Device() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static Device getInstance() {
        if (null == sDeviceEntity) {
            sDeviceEntity = new Device();
        }
        return sDeviceEntity;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public boolean isBle() {
        return isBle;
    }

    public void setBle(boolean ble) {
        isBle = ble;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }
}
