/*
 * Keeps, in one lazily created instance, string values about a connected logger device and the
 * network around it, all null until set. The reset methods split them into two groups:
 * resetPublicInfo clears the device and app fields, resetWifiInfo clears the router and Wi-Fi
 * fields, and resetAll runs both. Getters return fields as stored, so any of them may be null.
 */
package com.draradex.configlib.help;

/**
 * 连接Logger的接口信息管理类
 */
public class WiFiLoggerDataInstance {
    private String firmwareVersion;
    private String deviceType;
    private String deviceModel;
    private String deviceSn;
    private String deviceHardwareVersion;
    private String routerMac;
    private String routerSSID;
    private String loggerSSID;
    /**
     * Kept as a string, not a boolean; nothing here parses or checks it.
     */
    private String isConnectedWiFi;
    /**
     * Also a string; any conversion is left to callers.
     */
    private String wifiSignal;
    private String uid;
    private String appMarket;

    private static volatile WiFiLoggerDataInstance instance = null;

    private WiFiLoggerDataInstance() {

    }


    /**
     * 获取配置实例
     */
    public static WiFiLoggerDataInstance getInstance() {
        // Double-checked locking; the volatile field makes the constructed instance visible to all
        // threads.
        if (instance == null) {
            synchronized (WiFiLoggerDataInstance.class) {
                if (instance == null) {
                    instance = new WiFiLoggerDataInstance();
                }
            }
        }
        return instance;
    }

    /**
     * Clears all twelve fields, because the two reset methods together cover every one.
     */
    public void resetAll() {
        this.resetPublicInfo();
        this.resetWifiInfo();
    }
    public String getAppMarket() {
        return appMarket;
    }

    public String getDeviceHardwareVersion() {
        return deviceHardwareVersion;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getIsConnectedWiFi() {
        return isConnectedWiFi;
    }

    public String getLoggerSSID() {
        return loggerSSID;
    }

    public String getRouterMac() {
        return routerMac;
    }

    public String getRouterSSID() {
        return routerSSID;
    }

    public String getUid() {
        return uid;
    }

    public String getWifiSignal() {
        return wifiSignal;
    }

    /**
     * Clears type, model, hardware version, serial, firmware, uid and app market; the Wi-Fi fields
     * are left as they are.
     */
    public void resetPublicInfo() {
        deviceType = null;
        deviceModel = null;
        deviceHardwareVersion = null;
        deviceSn = null;
        firmwareVersion = null;
        uid = null;
        appMarket = null;
    }

    /**
     * Clears router MAC and SSID, connection state, signal and logger SSID; the device fields
     * stay.
     */
    public void resetWifiInfo() {
        routerMac = null;
        routerSSID = null;
        isConnectedWiFi = null;
        wifiSignal = null;
        loggerSSID = null;
    }

    public void setAppMarket(String appMarket) {
        this.appMarket = appMarket;
    }

    public void setDeviceHardwareVersion(String deviceHardwareVersion) {
        this.deviceHardwareVersion = deviceHardwareVersion;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setIsConnectedWiFi(String isConnectedWiFi) {
        this.isConnectedWiFi = isConnectedWiFi;
    }

    public void setLoggerSSID(String loggerSSID) {
        this.loggerSSID = loggerSSID;
    }

    public void setRouterMac(String routerMac) {
        this.routerMac = routerMac;
    }

    public void setRouterSSID(String routerSSID) {
        this.routerSSID = routerSSID;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWifiSignal(String wifiSignal) {
        this.wifiSignal = wifiSignal;
    }
}
