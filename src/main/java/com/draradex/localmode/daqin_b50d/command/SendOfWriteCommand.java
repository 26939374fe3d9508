package com.draradex.localmode.daqin_b50d.command;

import com.draradex.localmode.daqin_b50d.util.HexConversionUtils;

/**
 * <p/>
 * <b>Module Functions:Write Command Data Model</b><br/>
 *
 */

public final class SendOfWriteCommand {

    private static final String START = "AT+INVDATA=";

    private static final String SLAVE = "01";

    private static final String END = "\n";

    private String modbusLen;    // AT+INVDATA=xx, 中 ， 后面的 xx 指定的是 modbus 数据段 以及 crc 校验值段的字节长度。
    private String crc16;               // crc16
    private String function = "10";     // 功能码
    private String startAddress;        // 寄存器起始地址
    private String registerSize;        // 寄存器长度
    private String valueLen;            // modbus 数据段中 写入的数据 字节长度
    private String value;               // modbus 数据段中 写入的数据, 以十六进制的表示

    /**
     *   功能码 寄存器起始地址 寄存器长度 数据
     * @param function
     * @param startAddress
     * @param registerSize
     * @param value
     */
    public SendOfWriteCommand(String function, String startAddress, String registerSize, String value) {
        // value and valueLen must be set before setCRC16, and the CRC before setModbusLen. Each
        // step reads the result of the one before.
        setStartAddress(startAddress);
        this.registerSize = registerSize;
        this.function = function;
        setValueLen(value);
        setValue(value);
        setCRC16();
        // 长度
        setModbusLen();
    }

    /**
     * Modbuslen<br/>
     * ， The following XX of AT+ INVDATA = XX specifies the byte length of the modbus data segment and CRC check value segment
     * Start with "01" and last with CRC
     */
    private void setModbusLen() {
        // For function 06, "01"+"06"+"0010"+"0001" is 12 characters. With 4 CRC characters that is
        // 16, so modbusLen is "8,".
        String crcStr = getScopeOfCRC16() + getCRC16();
        int crcStrLen = crcStr.length() / 2;
        modbusLen = crcStrLen + ",";
    }

    /**
     * Sets the register size: end - start address + 1
     *
     * @param start The start address
     * @param end   end address
     */
    public void setRegisterSize(String start, String end) {
        // registerSize changes here, so crc16 and modbusLen are recomputed from it.
        int _start = HexConversionUtils.hexToDec_U16(start);
        int _end = HexConversionUtils.hexToDec_U16(end);
        int _size = _end - _start + 1;
        registerSize = HexConversionUtils.decToHex_U16(_size);
        setCRC16();
        setModbusLen();
    }

    private void setValueLen(String value) {
        // A value of odd length leaves valueLen null.
        if (value.length() % 2 > 0) return;     // 仅处理偶数位
        int length = value.length() / 2;
        // Two hex characters make one byte, so "00010002" gives a byte count of 4.
        valueLen = HexConversionUtils.decToHex_U8(length);
    }

    private void setCRC16() {
        crc16 = HexConversionUtils.getCRC16(getScopeOfCRC16());
        crc16 = HexConversionUtils.reverseHex(crc16);
    }

    // 不包含 crc
    private String getScopeOfCRC16() {
        // A function 06 frame carries no register count or byte count: only slave, function,
        // address and value.
        if (function.equals("06")) {
            return SLAVE + function + startAddress + value;
        } else {
            return SLAVE + function + startAddress + registerSize + valueLen + value;
        }
    }

    @Override
    public String toString() {
        // The output is upper-cased. The modbusLen digits and comma are unaffected.
        return (START + getModbusLen() + getScopeOfCRC16() + crc16 + END).toUpperCase();
    }

    private void setStartAddress(String address) {
        startAddress = address;
    }

    private void setValue(String value) {
        this.value = value;
    }

    public String getCRC16() {
        return crc16;
    }

    public String getFunction() {
        return function;
    }

    public String getModbusLen() {
        return modbusLen;
    }

    public String getRegisterSize() {
        return registerSize;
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


}
