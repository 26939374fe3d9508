/*
 * Builds a framed command as a string of hex digits. The parts are concatenated in the order start
 * code, data length, control, serial, device SN, data field, checksum and end code.
 * getScopeOfChecksum returns the part between the start code and the checksum. All accessors are
 * protected, so only subclasses or package classes set values, and the default checksum "00" is
 * never recalculated here.
 */
package com.draradex.local.east830c.base.model.bean.command.igen;

public class BaseCommand {

    private String start = "A5";//帧头[0]，[1]，以0xA5为起始码
    private String dataLen = "0000"; //数据段长度[2][3][4][5]
    private String control = "1045";//控制域[6][7][8][9]
    private String serial = "0000"; //[10][11][12][13]帧序号
    private String deviceSN = "000000"; // 设备SN [14] 到 [19]
    //数据字段
    private String dataField;
    private String checksum = "00";//校验和
    private String end = "15";//以0x15为结束码

    //返回校验和计算区域字符串
    protected String getScopeOfChecksum() {
        // Example: the defaults with dataField "AB" give "000010450000000000AB".
        return dataLen + control + serial + deviceSN + dataField;
    }

    @Override
    public String toString() {
        // The start code lies outside the checksum span. With dataField "AB" and the defaults, the
        // result is "A5000010450000000000AB0015".
        return (start + getScopeOfChecksum() + checksum + end).toUpperCase();
    }

    protected String getChecksum() {
        return checksum;
    }

    protected String getControl() {
        return control;
    }

    //返回数据域字符串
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
