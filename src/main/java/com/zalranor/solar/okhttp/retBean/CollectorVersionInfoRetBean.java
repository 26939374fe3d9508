/*
 * Gson target for the collector version answer: the inherited code, msg and success fields plus
 * four strings, filled from the JSON keys that match the field names.
 */
package com.zalranor.solar.okhttp.retBean;

/**
 * The collector (logger) record of device-s/device/deviceMsg/{sn}: its serial, type and versions.
 */
public class CollectorVersionInfoRetBean extends BaseRetBean {
    /**
     * Each of these stays null when the answer has no key of that name, because Gson sets only the
     * keys it finds.
     */
    private String deviceSn;
    private String deviceType;
    private String hardwareVersion;
    private String firmwareVersion;

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }
}
