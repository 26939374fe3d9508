/*
 * Holds the parts of a command frame as strings plus a nested data frame, which subclasses fill
 * through the protected setters. The getters expose each part, and toString joins all of them in a
 * fixed order: start, length, control code, serial, logger serial, data frame, checksum, end.
 */
package com.draradex.sdrlocalmode.model.command.base;

/** 基础指令 */
public abstract class BaseCommand {
    private String start;
    private String dataLength;
    private String controlCode;
    private String serial;
    private String loggerSN;
    private BaseDataFrame dataFrame;
    private String checksum;
    private String end;

    /**
     * The data frame contributes its own toString, and Java string concatenation writes any unset
     * part as the text null, so all parts must be set before the result forms a complete frame.
     */
    public String toString(){
        return start+dataLength+controlCode+serial+loggerSN+dataFrame+checksum+end;
    }

    public String getChecksum() {
        return checksum;
    }

    public String getControlCode() {
        return controlCode;
    }

    public BaseDataFrame getDataFrame() {
        return dataFrame;
    }

    public String getDataLength() {
        return dataLength;
    }

    public String getEnd() {
        return end;
    }

    public String getLoggerSN() {
        return loggerSN;
    }

    public String getSerial() {
        return serial;
    }

    public String getStart() {
        return start;
    }

    protected void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    protected void setControlCode(String controlCode) {
        this.controlCode = controlCode;
    }

    protected void setDataFrame(BaseDataFrame dataFrame) {
        this.dataFrame = dataFrame;
    }

    protected void setDataLength(String dataLength) {
        this.dataLength = dataLength;
    }

    protected void setEnd(String end) {
        this.end = end;
    }

    protected void setLoggerSN(String loggerSN) {
        this.loggerSN = loggerSN;
    }

    protected void setSerial(String serial) {
        this.serial = serial;
    }

    protected void setStart(String start) {
        this.start = start;
    }
}
