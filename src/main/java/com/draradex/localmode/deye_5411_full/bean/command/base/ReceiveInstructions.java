/*
 * Base holder for the fields parsed out of a device reply, filled by subclasses through the
 * setters or by writing the protected fields directly.
 */
package com.draradex.localmode.deye_5411_full.bean.command.base;

public abstract class ReceiveInstructions {
    /**
     * These string fields start as empty strings, so if a subclass skips parsing their getters
     * return "" rather than null; values has no initial value.
     */
    protected String start = "";
    protected String slave = "";
    protected String functionCode = "";
    protected String crc16 = "";
    protected String[] values;

    public String getCRC16() {
        return crc16;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public String getSlave() {
        return slave;
    }

    public String getStart() {
        return start;
    }

    public String[] getValues() {
        return values;
    }

    public void setCRC16(String crc16) {
        this.crc16 = crc16;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public void setSlave(String slave) {
        this.slave = slave;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setValues(String[] values) {
        this.values = values;
    }
}
