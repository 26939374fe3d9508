/*
 * Holds the parts of a Modbus frame as hex strings and joins them in the order slave, function,
 * start address, address size, value length, value, then CRC. getScopeOfCRC gives the span the CRC
 * covers, and toString appends the CRC and uppercases the result. Every part defaults to an empty
 * string, so unset parts drop out of the joined frame. errorMsg and effective carry a validity
 * result instead of frame content.
 */
package com.draradex.local.syw.base.model.bean.command;

public class BaseModbusFrame {

    private String slave = "";
    private String function = "";

    private String startAddress = "";
    private String addressSize = "";

    private String valueLen = "";
    private String value = "";

    private String crc = "";

    /**
     * Unlike the frame parts, this defaults to null.
     */
    private String errorMsg;
    private boolean effective;

    /**
     * Covers every part except crc itself; subclasses can override it to change the span.
     */
    protected String getScopeOfCRC() {
        return slave
                +function
                +startAddress
                +addressSize
                +valueLen
                +value;
    }

    @Override
    public String toString() {
        // For example, slave "01", function "03", start "0000", size "000a" and crc "abcd" give
        // "01030000000AABCD".
        return (getScopeOfCRC() + crc).toUpperCase();
    }

    public String getAddressSize() {
        return addressSize;
    }
    
    public String getCRC() {
        return crc;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getFunction() {
        return function;
    }

    public String getSlave() {
        return slave;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getValue() {
        return value;
    }

    public String getValueLen() {
        return valueLen;
    }

    public boolean isEffective() {
        return effective;
    }

    public void setAddressSize(String addressSize) {
        this.addressSize = addressSize;
    }

    public void setCRC(String crc) {
        this.crc = crc;
    }

    public void setEffective(boolean effective) {
        this.effective = effective;
    }

    protected void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setSlave(String slave) {
        this.slave = slave;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueLen(String valueLen) {
        this.valueLen = valueLen;
    }
}
