/*
 * Holds the fields of a notification's extras JSON, which handleExtras fills through fastjson's
 * mapping onto these setters. handleExtras reads back only getSchema, as the link it checks with
 * DeepLinkSchema.parse.
 */
package com.zalranor.solar.jpush;

public class PushExtrasCommonBean {

    /**
     * Every field is a String, so values such as alertTime and timeZone stay as unparsed text,
     * exactly as sent.
     */
    private String alertId;
    private String alertName;
    private String alertTime;
    private String deviceID;
    private String deviceSN;
    private String notifyType;
    private String timeZone;
    // 跳转页面链接
    private String schema;

    public String getAlertId() {
        return alertId;
    }

    public void setAlertId(String alertId) {
        this.alertId = alertId;
    }

    public String getAlertName() {
        return alertName;
    }

    public void setAlertName(String alertName) {
        this.alertName = alertName;
    }

    public String getAlertTime() {
        return alertTime;
    }

    public void setAlertTime(String alertTime) {
        this.alertTime = alertTime;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public String getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(String notifyType) {
        this.notifyType = notifyType;
    }

    /**
     * A null or empty value makes handleExtras skip the deep-link parse entirely.
     */
    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
