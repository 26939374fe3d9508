/*
 * Builds the text of a read request for an inclusive hex register range. The constructor derives
 * the register count from the two ends. It then computes the CRC16 over slave, function, start and
 * count, passes it through reverseHex, and finally takes the byte length of that body plus the
 * CRC. toString joins the prefix, the length with a comma, the body, the CRC and CRLF, in upper
 * case.
 */
package com.draradex.localmode.dy_5407_ble.bean.command;

import com.draradex.localmode.dy_5407_ble.util.HexConversionUtils;

/**
 * 读命令的格式为：
 * AT+INVDATA= + modbus长度 + "," + 01(从站地址) + 03(功能码) + 起始地址 + 寄存器数量 + crc16 + "\r\n"
 */

public final class SendOfReadCommand {

    private static final String START = "AT+INVDATA=";
    private static final String SLAVE = "01";
    private static final String FUNCTION = "03";
    private static final String END = "\r\n";

    private String modbusLen;
    private String startAddress;
    private String registerSize;
    private String crc16;


    public SendOfReadCommand(String address, String endAddress) {
        this.startAddress = address;
        this.registerSize = getRegisterSize(address, endAddress);
        // Must run before setModbusLen, because the length counts the CRC characters.
        setCRC16();
        setModbusLen();
    }

    //设置modbusLen
    private void setModbusLen() {
        String scopeOfCRC16 = getScopeOfCRC16();
        String crc16 = getCrc16();
        // Half the character count of body plus CRC: 8 characters of header, start and count plus
        // a 4-character CRC give 16 / 2 = 8, stored as "8,".
        modbusLen = (scopeOfCRC16 + crc16).length() / 2 + ",";
    }

    //计算寄存器数量
    private String getRegisterSize(String startAddress, String endAddress) {
        int start = HexConversionUtils.hexToDec_U16(startAddress);
        int finalAddress = HexConversionUtils.hexToDec_U16(endAddress);
        // Both ends are counted, so "0010" to "0013" gives 4; an end below the start passes a
        // negative number on.
        return HexConversionUtils.decToHex_U16(finalAddress - start + 1);
    }

    private void setCRC16() {
        String scopeOfCRC16 = getScopeOfCRC16();
        // The CRC covers the hex text of slave, function, start and count, not the prefix or the
        // length.
        String originalCRC16 = HexConversionUtils.getCRC16(scopeOfCRC16);

        this.crc16 = originalCRC16;               // crc校验值
        this.crc16 = HexConversionUtils.reverseHex(crc16);
    }

    private String getScopeOfCRC16() {
        return SLAVE + FUNCTION + startAddress + registerSize;
    }

    @Override
    public String toString() {
        String str = START + modbusLen + getScopeOfCRC16() + crc16 + END;
        return str.toUpperCase();
    }

    public String getCrc16() {
        return crc16;
    }

    public String getRegisterSize() {
        return registerSize;
    }

    public String getStartAddress() {
        return startAddress;
    }

    /**
     * Only the field changes; modbusLen and the rest keep the values computed in the constructor.
     */
    public void setCrc16(String crc16) {
        this.crc16 = crc16;
    }

    /**
     * crc16 and modbusLen are not recomputed, so toString pairs the new count with the old CRC.
     */
    public void setRegisterSize(String registerSize) {
        this.registerSize = registerSize;
    }

    /**
     * As with the other setters, the CRC and length stay as computed in the constructor.
     */
    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

}
