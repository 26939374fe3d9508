/*
 * Base for a frame with a slave address, a function code and a CRC. Subclasses set these through
 * the protected setters and build the rest of the frame in getBusiness, and toString appends the
 * CRC to that text.
 */
package com.draradex.sdrlocalmode.model.command.base;

public abstract class BaseModbusFrame {
    private String slaveAddress;
    private String functionCode;
    private String crc;

    public abstract String getBusiness();

    public String getCrc() {
        return crc;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    /**
     * Returns true unless a subclass overrides it.
     */
    public boolean isRead(){return true;}

    public String getSlaveAddress() {
        return slaveAddress;
    }

    public String toString(){
        return getBusiness()+crc;
    }

    protected void setCrc(String crc) {
        this.crc = crc;
    }

    protected void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    protected void setSlaveAddress(String slaveAddress) {
        this.slaveAddress = slaveAddress;
    }
}
