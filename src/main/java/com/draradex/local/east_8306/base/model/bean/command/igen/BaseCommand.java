/*
 * Assembles a command frame as one upper-case hex string: the start marker, then the length,
 * control, serial, device serial and data fields, then the checksum and end marker. Every field
 * has a fixed hex default except dataField, and subclasses change the fields through the protected
 * setters before calling toString. The checksum is not computed here; the frame carries whatever
 * value was last set, "00" by default.
 */
package com.draradex.local.east_8306.base.model.bean.command.igen;

public class BaseCommand {
    private String start = "A5";
    private String dataLen = "0000";
    private String control = "1045";
    private String serial = "0000";
    private String deviceSN = "000000";
    private String dataField;
    private String checksum = "00";
    private String end = "15";

    @Override
    public String toString() {
        // Upper-casing is applied once to the whole frame, so fields may be set in either case.
        // dataField has no default and must be set first, or concatenation inserts the text null.
        String scope = getScopeOfChecksum();
        String command = start + scope + checksum + end;
        return command.toUpperCase();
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

    /**
     * Returns the fields that sit between the start marker and the checksum, in frame order; an
     * override changes the frame body that toString emits.
     */
    protected String getScopeOfChecksum() {
        return dataLen + control + serial + deviceSN + dataField;
    }

}
