/*
 * Builds a command frame from hex string segments. Start, data length, control code, serial,
 * device serial number, data field, checksum and end are joined in that order, upper-cased and
 * turned into bytes for sending. Each segment is set separately and none is computed here, so the
 * caller must supply a data length and checksum that agree with the other segments.
 */
package com.draradex.local.invt8404.instruction.base;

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
        // An unset string segment is concatenated as "null", and dataField adds its own toString,
        // so every part must be set before the frame is built.
        return (start + dataLength + controlCode + serial + deviceSN + dataField + checksum + end).toUpperCase();
    }

    public final byte[] getBytes() {
        // The bytes come from the same text toString builds, so both always reflect the current
        // segment values.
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
