/*
 * Models a frame as hex-text parts and produces its text and bytes. toString joins the parts in
 * the order start, length, control code, serial, device serial number, data field, checksum, end,
 * which differs from the field declaration order, and upper-cases the result; getBytes turns that
 * text into bytes with hexToBytes. Every part has to be set before rendering, because an unset
 * String or data field is concatenated as the text null.
 */
package com.draradex.local.syl3005.instruction.base;

import com.draradex.localmodelibrary2.util.HexConversionUtil;

public class Instruction {

    private String checksum; // 校验码
    private String controlCode; // 控制码
    private String dataLength; // 数据长度
    private String deviceSN; // 数传机序列号
    private String end; // 结束符
    private String serial; // 序列号
    private String start; // 起始字符

    /**
     * Rendered through its own toString, so a subclass such as ReplyDataField decides how it
     * appears in the frame.
     */
    private DataField dataField; // 数据域

    @Override
    public String toString() {
        return (start + dataLength + controlCode + serial + deviceSN + dataField + checksum + end).toUpperCase();
    }

    public final byte[] getBytes() {
        return HexConversionUtil.hexToBytes(toString());
    }

    /* getter */
    public String getChecksum() {
        return checksum;
    }

    public String getControlCode() {
        return controlCode;
    }

    public DataField getDataField() {
        return dataField;
    }

    public String getDataLength() {
        return dataLength;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public String getEnd() {
        return end;
    }

    public String getSerial() {
        return serial;
    }

    public String getStart() {
        return start;
    }

    /* setter */
    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setControlCode(String controlCode) {
        this.controlCode = controlCode;
    }

    public void setDataField(DataField dataField) {
        this.dataField = dataField;
    }

    public void setDataLength(String dataLength) {
        this.dataLength = dataLength;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setStart(String start) {
        this.start = start;
    }
}
