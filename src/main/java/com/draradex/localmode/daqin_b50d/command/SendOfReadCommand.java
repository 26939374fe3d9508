package com.draradex.localmode.daqin_b50d.command;

import com.draradex.localmode.daqin_b50d.util.HexConversionUtils;

/**
 * <p/>
 * <b>Module Functions:Read command data model</b><br/>
 */

public final class SendOfReadCommand {

    private static final String START = "AT+INVDATA=";

    private static final String SLAVE = "01";

    private static final String END = "\n";

    private String modbusLen;    // AT+INVDATA=xx, 中 ， 后面的 xx 指定的是 modbus 数据段 以及 crc 校验值段的字节长度。
    private String crc16;               // crc16
    private String function;     // 功能码
    private String startAddress; // 寄存器起始地址
    private String registerSize;         // 寄存器长度

    /**
     * Function code, start register address, register length
     *
     * @param function
     * @param startAddress
     * @param registerSize
     */
    public SendOfReadCommand(String function, String startAddress, String registerSize) {
        // The fields must be assigned before setCRC16. setCRC16 must run before setModbusLen,
        // which counts the CRC characters.
        this.function = function;
        this.startAddress = startAddress;
        this.registerSize = registerSize;
        // crc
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
        String crcStr = getScopeOfCRC16() + getCrc16();
        // Counts bytes over the CRC scope plus the CRC. For example, "01"+"03"+"0000"+"000A" is 12
        // characters; with 4 CRC characters that is 16 characters, giving 8.
        int crcStrLen = crcStr.length() / 2;
        // The length is written in decimal, not hex, followed by a comma.
        modbusLen = crcStrLen + ",";
    }

    /**
     * Register count from start to end address, inclusive, as hex
     *
     * @param start The start address
     * @param end   end address
     */
    private String getRegisterSize(String start, String end) {
        int _start = HexConversionUtils.hexToDec_U16(start);
        int _end = HexConversionUtils.hexToDec_U16(end);
        // Both ends are counted. Start 0x0010 and end 0x0013 give 4 registers.
        int _size = _end - _start + 1;
        return HexConversionUtils.decToHex_U16(_size);
    }

    private void setCRC16() {
        // The CRC covers only the slave, function, address and size, never the AT prefix or the
        // length.
        crc16 = HexConversionUtils.getCRC16(getScopeOfCRC16());
        crc16 = HexConversionUtils.reverseHex(crc16);
    }

    private String getScopeOfCRC16() {
        return SLAVE + function + startAddress + registerSize;
    }

    @Override
    public String toString() {
        return (START + modbusLen + getScopeOfCRC16() + crc16 + END).toUpperCase();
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
     * The setters only store the field. crc16 and modbusLen keep the values computed in the
     * constructor.
     */
    public void setCrc16(String crc16) {
        this.crc16 = crc16;
    }

    public void setRegisterSize(String registerSize) {
        this.registerSize = registerSize;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }
}
