/*
 * Holds the parts of a frame as strings: slave, function, start address, address size, value
 * length, value and CRC. getScopeOfCRC concatenates the parts the CRC covers in that fixed order.
 * toString appends the stored CRC and upper-cases the whole result. The CRC is never computed
 * here, so callers supply it through setCRC.
 */
package com.draradex.local.east830c.base.model.bean.command;

public class BaseModbusFrame {

    /**
     * Empty defaults make unset parts vanish from the concatenation. Setting a part to null would
     * insert the text "null".
     */
    private String slave = "";
    private String function = "";
    private String startAddress = "";
    private String addressSize = "";
    private String valueLen = "";
    private String value = "";
    private String crc = "";//校验码
    private boolean effective;
    /**
     * Has no default and stays null until a subclass or package class calls setErrorMsg.
     */
    private String errorMsg;

    //返回CRC校验区域字符串
    protected String getScopeOfCRC() {
        // Example: slave "01", function "03", start "0000", size "0001" and empty value fields
        // give "010300000001".
        return "" + slave + function + startAddress + addressSize + valueLen + value;
    }

    @Override
    public String toString() {
        // Only the output is upper-cased, and the getters return each part in whatever case it was
        // set.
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

    protected void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setEffective(boolean effective) {
        this.effective = effective;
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
