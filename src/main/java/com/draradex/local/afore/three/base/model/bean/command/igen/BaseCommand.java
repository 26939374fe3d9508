/*
 * Holds the fields of an IGEN frame as hex strings with default values; toString joins start, the
 * checksum scope, the checksum and end, in upper case. No value is computed here: the data length
 * and the checksum stay at their defaults until a subclass sets them through the protected
 * setters, which are the only way to change any field.
 */
package com.draradex.local.afore.three.base.model.bean.command.igen;

/**
 * IGEN指令：
 * 起始A5 + 数据长度 + 控制码 + 数据包序号 + 数据采集器序号 + 数据域 + 校验和 + 结束15
 */
public class BaseCommand {

    private String checksum = "00";
    private String control = "1045";
    /**
     * Has no default, so until it is set, string concatenation writes "null" into the checksum
     * scope and into toString.
     */
    private String dataField;
    private String dataLen = "0000";
    private String deviceSN = "000000";
    private String end = "15";
    private String serial = "0000";
    private String start = "A5";

    /**
     * Start, checksum and end are left out; a subclass computes the checksum over this string and
     * stores it with setChecksum before calling toString.
     */
    protected String getScopeOfChecksum() {
        return dataLen + control + serial + deviceSN + dataField;
    }

    @Override
    public String toString() {
        return (start + getScopeOfChecksum() + checksum + end).toUpperCase();
    }

    //-----------------------------------setting、getting--------------------------------------------
    protected String getChecksum() {
        return checksum;
    }

    protected String getControl() {
        return control;
    }

    protected String getDataField() {
        return dataField;
    }

    protected String getDataLen() {
        return dataLen;
    }

    protected String getDeviceSN() {
        return deviceSN;
    }

    protected String getEnd() {
        return end;
    }

    protected String getSerial() {
        return serial;
    }

    protected String getStart() {
        return start;
    }

    protected void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    protected void setControl(String control) {
        this.control = control;
    }

    protected void setDataField(String dataField) {
        this.dataField = dataField;
    }

    protected void setDataLen(String dataLen) {
        this.dataLen = dataLen;
    }

    protected void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    protected void setEnd(String end) {
        this.end = end;
    }

    protected void setSerial(String serial) {
        this.serial = serial;
    }

    protected void setStart(String start) {
        this.start = start;
    }
}
