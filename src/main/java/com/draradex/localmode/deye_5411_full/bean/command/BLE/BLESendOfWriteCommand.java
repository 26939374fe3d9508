/*
 * Builds one write request as a text line: "AT+INVDATA=", the payload's byte length and a comma,
 * the payload in hex, its CRC, and CRLF. The payload is slave "01", the function code, start
 * address, register count, byte count and value. The constructor sets valueLen and value before
 * the CRC and the CRC before the length, since each step reads the earlier ones; toString only
 * joins and upper-cases the stored parts.
 */
package com.draradex.localmode.deye_5411_full.bean.command.BLE;

import com.draradex.localmode.deye_5411_full.bean.command.base.SendInstructions;
import com.draradex.localmode.deye_5411_full.util.HexConversionUtils;

public final class BLESendOfWriteCommand extends SendInstructions {
    private static final String START = "AT+INVDATA=";
    private static final String SLAVE = "01";
    private static final String END = "\r\n";

    private String function = "10";

    private String modbusLen;
    private String valueLen;

    private String value;

    public BLESendOfWriteCommand(String startAddress, String endAddress, String value) {
        super(HexConversionUtils.hexToDec_U16(startAddress), HexConversionUtils.hexToDec_U16(endAddress));
        setValueLen(value);
        setValue(value);
        setCRC16();
        setModbusLen();
    }

    private void setModbusLen() {
        // Counts two hex characters as one byte: an 18-character scope content plus a 4-character
        // CRC gives 22 / 2 = 11, stored as "11,".
        int length = (getScopeContent() + crc16).length() / 2;
        modbusLen = length + ",";
    }

    private void setValueLen(String value) {
        // Odd-length hex has no whole byte count, so the count is left empty and the value goes
        // into the payload without it.
        if (value.length() % 2 > 0) {
            valueLen = "";
        } else {
            valueLen = HexConversionUtils.decToHex_U8((value.length() / 2));
        }
    }

    @Override
    public String getCRC16() {
        return crc16;
    }

    private void setCRC16() {
        String code = HexConversionUtils.reverseHex(HexConversionUtils.getCRC16(getScopeContent()));
        setCRC16(code);
    }

    @Override
    public String getScopeContent() {
        StringBuilder builder = new StringBuilder();
        builder.append(SLAVE)
                .append(function)
                .append(getStartAddressHEX())
                .append(getRegisterSizeHex())
                .append(valueLen)
                .append(value);
        return builder.toString();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(START)
                .append(modbusLen)
                .append(getScopeContent())
                .append(crc16)
                .append(END);
        return builder.toString().toUpperCase();
    }

    private void setValue(String value) {
        this.value = value;
    }

    public String getFunction() {
        return function;
    }

    public String getValue() {
        return value;
    }

    public void setFunction(String function) {
        this.function = function;
    }
}
