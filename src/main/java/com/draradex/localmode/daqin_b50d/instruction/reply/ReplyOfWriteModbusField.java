/*
 * Parses a write-reply frame held as hex text, cut into two-character bytes. Bytes 25 and 26 give
 * the slave address and function code. Bytes 27–28 give the register address and bytes 29–30 the
 * size. The CRC is the two bytes before the last two. toString joins these parts in the same
 * order.
 */
package com.draradex.localmode.daqin_b50d.instruction.reply;

import com.draradex.localmode.daqin_b50d.instruction.BaseInstruction;
import com.draradex.localmode.daqin_b50d.instruction.BaseModbusField;

/**
 * 写入数据回复modbus码
 */
public final class ReplyOfWriteModbusField extends BaseModbusField {
    private String slaveAddress;
    private String functionCode;
    private String address;
    private String addressSize;
    private String crc;

    /**
     * A null reply throws at toUpperCase. Empty or odd-length text leaves every field null. Frames
     * shorter than 27 bytes throw at strs[25] or strs[26], because getContent only checks start >
     * end.
     */
    public ReplyOfWriteModbusField(String reply) {
        String[] strs = BaseInstruction.split(reply.toUpperCase(), 2);
        /* 如果modbus域为空，则不解析 */
        if (null == strs || 0 == strs.length) {
            return;
        }
        this.setSlaveAddress(strs);
        this.setFunctionCode(strs);
        this.setAddress(strs);
        this.setAddressSize(strs);
        this.setCRC(strs);
    }

    private void setSlaveAddress(String[] strs) {
        this.slaveAddress = strs[25];
    }

    private void setFunctionCode(String[] strs) {
        this.functionCode = strs[26];
    }

    private void setAddress(String[] strs) {
        // Joins two bytes into four hex characters. For example, "00" and "10" give "0010".
        this.address = BaseInstruction.getContent(strs, 27, 28);
    }

    private void setAddressSize(String[] strs) {
        this.addressSize = BaseInstruction.getContent(strs, 29, 30);
    }

    private void setCRC(String[] strs) {
        // For a 35-byte frame, the CRC comes from indices 31 and 32, and bytes 33 and 34 are not
        // kept.
        this.crc = BaseInstruction.getContent(strs, strs.length - 4, strs.length - 3);
    }

    @Override
    public String toString() {
        // Nothing is uppercased here. The constructor already uppercased the input, so every
        // parsed part is in upper case.
        return (slaveAddress +
                functionCode +
                address +
                addressSize +
                crc);
    }

    public String getAddress() {
        return address;
    }

    public String getAddressSize() {
        return addressSize;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public String getSlaveAddress() {
        return slaveAddress;
    }
}
