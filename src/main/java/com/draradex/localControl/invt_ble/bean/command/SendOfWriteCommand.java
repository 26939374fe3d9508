/*
 * Builds the AT text that writes registers on slave 01. From an inclusive address range and a hex
 * value it derives the register count and chooses function 06 for one register or 10 otherwise. It
 * then forms the frame that the CRC covers; the byte length comes last because it counts the CRC.
 * Constructor order matters: function reads registerSize, and the CRC reads function, value and
 * valueLen.
 */
package com.draradex.localControl.invt_ble.bean.command;

import com.draradex.localControl.invt_ble.util.HexConversionUtils;

/**
 * * <strong>Notice！！！</strong><br>
 * * Start address example: 0x0000 0000<br>
 * * End address example: 0x00B9 00B9, or 0x0052 006B<br>
 * * <p>
 * * AT+INVDATA=8,0106xxxxxxxx(06)<br>
 * * 01         Slave<br>
 * * 06         Function<br>
 * * xxxx       Start address<br>
 * * xxxx       Value<br>
 * * xxxx       CRC16<br>
 * <p>
 * * AT+INVDATA=15,0110xxxxyyyyxx(Len)xxxxxxxxxxxx(value)(10)<br>
 * * 01         Slave<br>
 * * 10         Function<br>
 * * xxxx       Start address<br>
 * * yyyy       Register size<br>
 * * xx         Value Len<br>
 * * xxxxxxxxxxxx       Value<br>
 * * xxxx       CRC16<br>
 */

@SuppressWarnings({"WeakerAccess", "unused"})
public final class SendOfWriteCommand {
    private static final String START = "AT+INVDATA=";
    private static final String END = "\n";
    private static final String SLAVE = "01";

    private String modbusLen;
    private String startAddress;

    private String crc16;
    private String value;
    private String registerSize;
    private String function;
    private String valueLen;

    public SendOfWriteCommand(String startAddress,String endAddress, String value) {
        setStartAddress(startAddress);
        setRegisterSize(startAddress, endAddress);
        setFunction();
        setValueLen(value);
        setValue(value);
        setCRC16();
        setModbusLen();
    }

    private void setModbusLen() {
        modbusLen = (getScopeOfCRC16() + getCRC16()).length() / 2 + ",";
    }

    private void setFunction() {
        // Compares the decoded count, so "0001" selects 06 and any other count selects 10.
        function = (HexConversionUtils.hexToDec_U16(registerSize) == 1) ? "06" : "10";
    }

    public void setRegisterSize(String startAddress, String endAddress) {
        int startAddressDec = HexConversionUtils.hexToDec_U16(startAddress);
        int endAddressDec = HexConversionUtils.hexToDec_U16(endAddress);
        registerSize = HexConversionUtils.decToHex_U16(endAddressDec - startAddressDec + 1);
    }

    private void setValueLen(String value) {
        int valueHexCount = value.length();
        if (valueHexCount % 2 > 0) {
            return;
        }
        // The length is in bytes: "000100020003" has 12 hex digits, so valueLen is 6, encoded by
        // decToHex_U8. An odd-length value returns early and leaves valueLen null.
        valueLen = HexConversionUtils.decToHex_U8(valueHexCount / 2);
    }

    private void setCRC16() {
        String crc16 = HexConversionUtils.getCRC16(getScopeOfCRC16());
        crc16 = HexConversionUtils.reverseHex(crc16);
        this.crc16 = crc16;
    }

    private String getScopeOfCRC16() {
        int iRegisterSize = HexConversionUtils.hexToDec_U16(registerSize);
        // For one register the frame is slave, 06, address and value; for more, the count and byte
        // length come before the value. Writing "0155" to "0157" with the value above gives
        // "01100155000306000100020003", which is 26 digits; with a four-digit CRC that yields the
        // length "15,".
        return (iRegisterSize == 1)
               ? (SLAVE + function + startAddress + value)
               : (SLAVE + function + startAddress + registerSize + valueLen + value);
    }

    @Override
    public String toString() {
        return (START + getModbusLen() + getScopeOfCRC16() + crc16 + END).toUpperCase();
    }

    public String getStartAddress() {
        return startAddress;
    }

    private void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getValue() {
        return value;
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

    public String getValueLen() {
        return valueLen;
    }
}
