/*
 * Builds the AT text that asks slave 01 for a block of registers with function 03. The constructor
 * turns an inclusive start/end address pair into a register count and computes the CRC over slave,
 * function, address and count. The byte length comes only after that, because it includes the CRC.
 * toString emits "AT+INVDATA=<len>,<frame><crc>\n" in upper case.
 */
package com.draradex.localControl.invt_ble.bean.command;

import com.draradex.localControl.invt_ble.util.HexConversionUtils;

/**
 * * Start address example: 0x0000 0000<br>
 * * End address example: 0x00B9 00B9, or 0x0052 006B<br>
 * * AT+INVDATA=8,0103xxxxxxxx<br>
 * * 01         Slave<br>
 * * 03         Function<br>
 * * xxxx       Start address<br>
 * * xxxx       Register size<br>
 * * xxxx       CRC16<br>
 */

@SuppressWarnings({"SpellCheckingInspection", "WeakerAccess", "unused"})
public final class SendOfReadCommand {
    private static final String START = "AT+INVDATA=";
    private static final String END = "\n";
    private static final String SLAVE = "01";
    private static final String FUNCTION = "03";

    private String modbusLen;

    private String startAddress;

    private String registerSize;

    private String crc16;

    public SendOfReadCommand(String startAddress, String endAddress) {
        setStartAddress(startAddress);
        String registerSize = getRegisterSize(startAddress, endAddress);
        setRegisterSize(registerSize);
        setCRC16();
        // Must run last, because the length counts the CRC bytes: with four-digit fields, 16 hex
        // digits give "8,".
        setModbusLen();
    }

    private void setModbusLen() {
        modbusLen = (getScopeOfCRC16() + getCrc16()).length() / 2 + ",";
    }

    private String getRegisterSize(String startAddress, String endAddress) {
        int startAddressDec = HexConversionUtils.hexToDec_U16(startAddress);
        int endAddressDec = HexConversionUtils.hexToDec_U16(endAddress);
        // The end address is inclusive: "0052" to "006B" is 0x6B - 0x52 + 1 = 26 registers.
        return HexConversionUtils.decToHex_U16(endAddressDec - startAddressDec + 1);
    }

    // These setters do not recompute crc16 or modbusLen, which keep the values the constructor
    // computed.
    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public void setRegisterSize(String registerSize) {
        this.registerSize = registerSize;
    }

    private void setCRC16() {
        String crc16 = HexConversionUtils.getCRC16(getScopeOfCRC16());
        // The computed CRC goes through reverseHex before it is stored and appended after the
        // frame.
        crc16 = HexConversionUtils.reverseHex(crc16);
        this.crc16 = crc16;
    }

    private String getScopeOfCRC16() {
        return SLAVE + FUNCTION + startAddress + registerSize;
    }

    @Override
    public String toString() {
        return (START + modbusLen + getScopeOfCRC16() + crc16 + END).toUpperCase();
    }

    public String getStartAddress() {
        return startAddress;
    }

    public String getRegisterSize() {
        return registerSize;
    }

    public String getCrc16() {
        return crc16;
    }

    public void setCrc16(String crc16) {
        this.crc16 = crc16;
    }
}
