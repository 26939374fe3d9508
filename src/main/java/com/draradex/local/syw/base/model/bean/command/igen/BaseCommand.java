/*
 * Builds a command frame as a hex string in the layout of the class comment, with defaults for
 * every part except dataField. toString joins start, the checksum span, the checksum and the end
 * marker, then uppercases the result. The accessors are protected, so only subclasses and classes
 * in this package can set the parts. dataField must be set before toString is called, because
 * string concatenation renders an unset value as the text null.
 */
package com.draradex.local.syw.base.model.bean.command.igen;

/**
 * 帧结构：
 *
 * |start|dataLen|control|serial|deviceSN|dataField|checksum|end|
 *
 * start：起始位
 * dataLen：数据域长度
 * control：控制码
 * serial：数据包序列号
 * deviceSN：设备SN
 * dataField：数据内容
 * checksum：校验和，覆盖 dataLen 至 dataField
 * end：结束位
 */
public class BaseCommand {

    private String start    = "A5";

    /**
     * Nothing here derives this from dataField; it stays "0000" until setDataLen is called.
     */
    private String dataLen  = "0000";
    private String control  = "1045";
    private String serial   = "0000";
    private String deviceSN = "000000";
    private String dataField;

    /**
     * Nothing here computes this; it stays "00" until setChecksum is called.
     */
    private String checksum = "00";

    private String end      = "15";

    /**
     * Spans dataLen through dataField and leaves out start, checksum and end.
     */
    protected String getScopeOfChecksum() {
        return  dataLen +
                control +
                serial +
                deviceSN +
                dataField;
    }

    @Override
    public String toString() {
        // With the defaults and dataField "01", the result is "A5000010450000000000010015".
        return (start +
                getScopeOfChecksum() +
                checksum +
                end).toUpperCase();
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
