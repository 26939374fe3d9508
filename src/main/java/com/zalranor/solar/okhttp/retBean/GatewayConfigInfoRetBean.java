/*
 * Carries the gateway configuration returned by DeviceService's getGatewayConfigInfo4B and
 * getGatewayConfigInfo4C calls, on top of whatever BaseRetBean holds. Every field is a String with
 * a plain getter and setter. No member parses, checks or converts a value, so numbers, dates and
 * flags arrive as text and the caller must interpret them. A field that was never set reads as
 * null. Getters and setters follow no fixed order, so look a member up by name rather than by
 * position.
 */
package com.zalranor.solar.okhttp.retBean;

public class GatewayConfigInfoRetBean extends BaseRetBean {

    /**
     * Serial number of the device; nothing here checks it against the deviceSn the lookup was made
     * with.
     */
    private String deviceSn;
    private String deviceType;
    private String brand;
    private String model;
    private String hardwareVersion;
    /**
     * Kept as text, so comparing versions is up to the caller: as Strings, "10.0" sorts before
     * "9.0", which is not version order.
     */
    private String initFirmwareVersion;
    private String networkingJoin;
    private String batchId;
    /**
     * Configuration and join values are opaque strings; this class places no structure on them.
     */
    private String networkingConfig;
    private String communicationMode;
    /**
     * Held and returned unchanged as a String, like every other field.
     */
    private String devicePassword;
    private String companyId;
    private String createdBy;
    /**
     * Date fields such as this one and lastModifiedDate are not parsed here, so their format is
     * whatever the response supplied.
     */
    private String createdDate;
    private String lastModifiedBy;
    private String lastModifiedDate;
    private String dataSource;

    public String getCommunicationMode() {
        return communicationMode;
    }

    public String getBrand() {
        return brand;
    }

    public String getBatchId() {
        return batchId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getDataSource() {
        return dataSource;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getInitFirmwareVersion() {
        return initFirmwareVersion;
    }

    public String getLastModifiedBy() {
        return lastModifiedBy;
    }

    public String getLastModifiedDate() {
        return lastModifiedDate;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getModel() {
        return model;
    }

    public String getNetworkingConfig() {
        return networkingConfig;
    }

    public String getDevicePassword() {
        return devicePassword;
    }

    public String getNetworkingJoin() {
        return networkingJoin;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCommunicationMode(String communicationMode) {
        this.communicationMode = communicationMode;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public void setInitFirmwareVersion(String initFirmwareVersion) {
        this.initFirmwareVersion = initFirmwareVersion;
    }

    public void setLastModifiedBy(String lastModifiedBy) {
        this.lastModifiedBy = lastModifiedBy;
    }

    public void setLastModifiedDate(String lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNetworkingConfig(String networkingConfig) {
        this.networkingConfig = networkingConfig;
    }

    public void setDevicePassword(String devicePassword) {
        this.devicePassword = devicePassword;
    }

    public void setNetworkingJoin(String networkingJoin) {
        this.networkingJoin = networkingJoin;
    }
}
