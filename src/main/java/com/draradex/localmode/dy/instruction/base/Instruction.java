/*
 * Holds the parts of one frame as hex strings and joins them in a fixed order (start, length,
 * control code, serial, device SN, data field, checksum, end) into one upper-case string, which
 * getBytes turns into bytes. The length and checksum are stored as given; nothing here computes or
 * validates them, so callers must set them to match the other parts.
 */
package com.draradex.localmode.dy.instruction.base;

import com.draradex.localmodelibrary2.util.HexConversionUtil;

public class Instruction {

    private String start;
    private String dataLength;
    private String controlCode;
    private String serial;
    private String deviceSN;
    private DataField dataField;
    private String checksum;
    private String end;

    @Override
    public String toString() {
        // The data field joins through DataField.toString; any part left unset joins as the text
        // null.
        return (start + dataLength + controlCode + serial + deviceSN + dataField + checksum + end).toUpperCase();
    }

    public final byte[] getBytes() {
        // Depends on toString, so every part must hold valid hex before this is called.
        return HexConversionUtil.hexToBytes(toString());
    }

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
