/*
 * Holds the parts of a command frame as hex strings with defaults, and toString joins start, the
 * checksum scope, the checksum and end in that order, in upper case. getScopeOfChecksum covers
 * data length through the data field and leaves start and end out. Every accessor is protected, so
 * frames are built and read through subclasses or this package. The checksum is only stored and
 * never computed here.
 */
package com.draradex.local.afore.single.base.model.bean.command.igen;

/**
 * 功能：IGEN 命令基本格式。
 */
public class BaseCommand {

    // 起始字
    private String start = "A5";

    // 数据区长度
    private String dataLen = "0000";

    // 控制码
    private String control = "1045";

    // 序列号
    private String serial = "0000";

    // 当前采集器SN
    private String deviceSN = "000000";

    // 数据域
    private String dataField;

    // 校验和
    private String checksum = "00";

    // 结束字
    private String end = "15";

    protected String getScopeOfChecksum() {
        // dataField has no default, so it must be set before use, or string concatenation inserts
        // the word null.
        return dataLen + control + serial + deviceSN + dataField;
    }

    @Override
    public String toString() {
        // The stored checksum is used as is, so set it after changing any field in the scope.
        return (start + getScopeOfChecksum() + checksum + end).toUpperCase();
    }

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
