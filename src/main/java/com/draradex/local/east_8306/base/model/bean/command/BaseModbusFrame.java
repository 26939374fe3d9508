/*
 * Holds one Modbus frame as text fields in wire order: slave, function, start address, register
 * count, data length, value, then CRC. getScopeOfCRC joins every field except the CRC for
 * subclasses to check against, and toString appends the CRC and upper-cases the whole. Fields
 * default to empty so unused ones drop out of the joined text; the error message starts null and
 * the effective flag false.
 */
package com.draradex.local.east_8306.base.model.bean.command;

public class BaseModbusFrame {
    private String slave = ""; // 从机地址
    private String function = ""; // 功能码
    private String startAddress = ""; // 寄存器地址(起始地址)
    private String addressSize = ""; // 寄存器个数
    private String valueLen = ""; // 数据长度
    private String value = ""; // 寄存器数值
    private String crc = ""; // CRC校验码
    private String errorMsg;  // 解析错误的说明
    private boolean effective; // 命令是否有效

    /**
     * Example: slave "01", function "03", start "0000", count "000a" and other fields empty give
     * "01030000000a".
     */
    protected String getScopeOfCRC() {
        // 范围包括从机地址，功能码，起始地址，数量，数据长度，数值
        return slave + function + startAddress + addressSize + valueLen + value;
    }

    protected void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        // With the values above and CRC "c5cd" this returns "01030000000AC5CD".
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

    /**
     * Only stores the flag; nothing in this class sets it from the fields.
     */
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
