/*
 * Builds the text of a function-10 write request. The constructor stores the start, derives the
 * inclusive register count and the data byte count, and computes the CRC16 over slave, function,
 * start, count, byte count and data, passed through reverseHex. It then computes the byte length
 * of body plus CRC. toString adds the prefix, the length with a comma, and CRLF, in upper case.
 * Each step reads fields set by earlier ones, so the constructor order must stay.
 */
package com.draradex.localmode.dy_5407_ble.bean.command;

import com.draradex.localmode.dy_5407_ble.util.HexConversionUtils;

/**
 * 写命令，自动计算crc16
 * <p>
 * 写命令的格式为：
 * AT+INVDATA= + modbus长度 + "," + 01(从站地址) + 10(功能码) + 起始地址 + 寄存器数量 + 字节数 + 值 + crc16 + "\r\n"
 */

public final class SendOfWriteCommand {

    private static final String START = "AT+INVDATA=";
    private static final String SLAVE = "01";
    private static final String END = "\r\n";

    private String modbusLen;
    private String function;
    private String registerSize;
    private String startAddress;
    private String value;
    private String valueLen;
    private String crc16;

    public SendOfWriteCommand(String startAddress, String endAddress, String data) {
        setStartAddress(startAddress);
        setRegisterSize(startAddress, endAddress);
        setFunction();
        setValueLen(data);
        setValue(data);
        setCRC16();
        // Runs last because the length counts the CRC characters.
        setModbusLen();
    }

    //设置modbusLen
    private void setModbusLen() {
        String scopeOfCRC16 = getScopeOfCRC16();
        String crc16 = getCRC16();
        // Example: start "0010", count "0002", byte count "04" and data "00010002" make a
        // 22-character body; with a 4-character CRC that is 26 / 2 = 13, stored as "13,".
        modbusLen = (scopeOfCRC16 + crc16).length() / 2 + ",";
    }

    //计算WriteRegisterSize的方式
    public void setRegisterSize(String startAddressStr, String finalAddressStr) {

        int startAddress = HexConversionUtils.hexToDec_U16(startAddressStr);
        int endAddress = HexConversionUtils.hexToDec_U16(finalAddressStr);
        this.registerSize = HexConversionUtils.decToHex_U16(endAddress - startAddress + 1);
    }

    private void setValueLen(String value) {
        int length = value.length();
        // Odd-length data returns early and leaves valueLen null, which string concatenation
        // renders as "null" in both the CRC input and the output.
        if ((length % 2) > 0) return;
        // Byte count is half the hex length, e.g. "00010002" gives 4; it is never compared with
        // registerSize.
        this.valueLen = HexConversionUtils.decToHex_U8(length / 2);
    }

    private void setCRC16() {
        String scopeOfCRC16 = getScopeOfCRC16();
        // The CRC input excludes the prefix and the length, which are only added in toString.
        String originalCRC16 = HexConversionUtils.getCRC16(scopeOfCRC16);

        this.crc16 = originalCRC16;               // crc校验值
        this.crc16 = HexConversionUtils.reverseHex(crc16);
    }

    private String getScopeOfCRC16() {
        return SLAVE + function + startAddress + registerSize + valueLen + value;
    }

    @Override
    public String toString() {
        String str = START + getModbusLen() + getScopeOfCRC16() + crc16 + END;
        return str.toUpperCase();
    }

    //设置功能码
    private void setFunction() {
        this.function = "10";
    }

    //设置写命令的开始地址
    private void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    //设置需要写入的数据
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
