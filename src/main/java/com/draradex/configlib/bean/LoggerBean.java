/*
 * Describes one row of the ORMLite table "wifi_log". Each annotated field becomes a column. Every
 * column except the generated int id is stored as a String, including time, signal and status
 * values. Because every field uses useGetSet, ORMLite reads and writes columns through the getters
 * and setters rather than the fields. The get/set pairs below are therefore part of the mapping,
 * not plain accessors.
 */
package com.draradex.configlib.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite builds instances reflectively through the no-argument constructor. Here that is the
 * implicit default constructor, so adding a constructor with arguments also requires adding an
 * explicit no-argument one.
 */
@DatabaseTable(tableName = "wifi_log")
public class LoggerBean {
    /**
     * The database assigns this value on insert, and ORMLite stores it back through setId. Until
     * then it stays at the int default of 0.
     */
    @DatabaseField(canBeNull = false, generatedId = true, useGetSet = true)
    private int id;

    /**
     * The only String column declared non-null. Creating a row while this is null is rejected by
     * the database, while every other String column accepts null.
     */
    @DatabaseField(canBeNull = false, useGetSet = true)
    private String eventCode;

    /**
     * useGetSet makes ORMLite access this column through getDeviceSn and setDeviceSn. Renaming
     * either accessor without renaming the field breaks the mapping.
     */
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String deviceSn;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String deviceModel;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String deviceType;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String macAddress;

    /**
     * Kept as text rather than a numeric or date type, so any ordering or arithmetic must be done
     * after parsing.
     */
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String occurTimeStamp;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String occurTimeZone;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String occurCountry;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String phoneSystemVersion;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String phoneUniqueCode;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String systemUniqueCode;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String phoneModel;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String phoneSystem;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String phoneBrand;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String phoneManufactor;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String uid;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String appPlatform;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String appVersion;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String appChannel;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String appMarket;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String deviceHardwareVersion;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String firmwareVersion;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String ssid;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String var;

    /**
     * Stored as a String even when numeric, so comparisons in queries are textual.
     */
    @DatabaseField(canBeNull = true, useGetSet = true)
    private String wifiIntensityVal;

    @DatabaseField(canBeNull = true, useGetSet = true)
    private String wifiStatus;

    /**
     * Column accessor under useGetSet. Changes here alter what is persisted and read back for
     * appChannel.
     */
    public String getAppChannel() {
        return appChannel;
    }

    public String getAppMarket() {
        return appMarket;
    }

    public String getAppPlatform() {
        return appPlatform;
    }

    public String getAppVersion() {
        return appVersion;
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

    public String getEventCode() {
        return eventCode;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    /**
     * Read by ORMLite for the generated id column. It returns 0 for a bean that has not been
     * inserted yet.
     */
    public int getId() {
        return id;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getOccurCountry() {
        return occurCountry;
    }

    public String getOccurTimeStamp() {
        return occurTimeStamp;
    }

    public String getOccurTimeZone() {
        return occurTimeZone;
    }

    public String getPhoneBrand() {
        return phoneBrand;
    }

    public String getPhoneManufactor() {
        return phoneManufactor;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getPhoneSystem() {
        return phoneSystem;
    }

    public String getPhoneSystemVersion() {
        return phoneSystemVersion;
    }

    public String getPhoneUniqueCode() {
        return phoneUniqueCode;
    }

    public String getSsid() {
        return ssid;
    }

    public String getSystemUniqueCode() {
        return systemUniqueCode;
    }

    public String getUid() {
        return uid;
    }

    public String getVar() {
        return var;
    }

    public String getWifiIntensityVal() {
        return wifiIntensityVal;
    }

    public String getWifiStatus() {
        return wifiStatus;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public void setAppMarket(String appMarket) {
        this.appMarket = appMarket;
    }

    public void setAppPlatform(String appPlatform) {
        this.appPlatform = appPlatform;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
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

    /**
     * ORMLite calls this when loading a row, so any logic added here also runs on every query
     * result.
     */
    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    /**
     * Called by ORMLite after insert to store the generated key. Calling it manually before an
     * update changes which row is targeted.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setOccurCountry(String occurCountry) {
        this.occurCountry = occurCountry;
    }

    public void setOccurTimeStamp(String occurTimeStamp) {
        this.occurTimeStamp = occurTimeStamp;
    }

    public void setOccurTimeZone(String occurTimeZone) {
        this.occurTimeZone = occurTimeZone;
    }

    public void setPhoneBrand(String phoneBrand) {
        this.phoneBrand = phoneBrand;
    }

    public void setPhoneManufactor(String phoneManufactor) {
        this.phoneManufactor = phoneManufactor;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setPhoneSystem(String phoneSystem) {
        this.phoneSystem = phoneSystem;
    }

    public void setPhoneSystemVersion(String phoneSystemVersion) {
        this.phoneSystemVersion = phoneSystemVersion;
    }

    public void setPhoneUniqueCode(String phoneUniqueCode) {
        this.phoneUniqueCode = phoneUniqueCode;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setSystemUniqueCode(String systemUniqueCode) {
        this.systemUniqueCode = systemUniqueCode;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVar(String var) {
        this.var = var;
    }

    public void setWifiIntensityVal(String wifiIntensityVal) {
        this.wifiIntensityVal = wifiIntensityVal;
    }

    /**
     * The last column setter. ORMLite calls each setter like this one when it fills a bean from a
     * query row.
     */
    public void setWifiStatus(String wifiStatus) {
        this.wifiStatus = wifiStatus;
    }
}
