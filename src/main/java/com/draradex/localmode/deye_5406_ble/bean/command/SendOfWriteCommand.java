/*
 * Builds the text command that writes register data to slave 01 with function 10, in the form
 * AT+INVDATA=<byte count>,<hex frame><newline>. The constructor sets address, register count,
 * function, value length and value before it computes the CRC, because the CRC covers all of them.
 * The byte count is computed last because it includes the CRC. toString joins these pieces in
 * uppercase.
 */
package com.draradex.localmode.deye_5406_ble.bean.command;

import com.draradex.localmode.deye_5406_ble.util.HexConversionUtils;

/**
 * 发送给逆变器的写寄存器命令，以"AT+INVDATA="开始，以\n结束
 * <p>格式： AT+INVDATA=Modbus_Len,Modbus <br>
 *Modbus（Byte Len）= Slave（1）+ Function（1）+ Start_Address（2）+ Register_Size（2）+ Value_Len（1）+ Value（n*2）+ CRC16（2）
 *</p>
 */
public final class SendOfWriteCommand
{
    private static final String START = "AT+INVDATA=";
    private static final String END = "\n";

    private static final String SLAVE = "01";

    private String modbusLen;
    private String function;
    private String crc16;
    private String startAddress;
    private String registerSize;
    private String valueLen;
    private String value;

    public SendOfWriteCommand(String sAddress, String eAddress, String value)
    {
        setStartAddress(sAddress);
        // The range is inclusive, so the count is end minus start plus one registers.
        setRegisterSize(sAddress, eAddress);
        setFunction();
        setValueLen(value);
        setValue(value);
        setCRC16();
        setModbusLen();
    }

    private void setModbusLen()
    {
        // With a four-digit address and count, a two-digit value length, an eight-char value and a
        // four-char CRC, the total is 2+2+4+4+2+8+4 = 26 hex chars, giving "13,".
        int len = (getScopeOfCRC16() + getCRC16()).length() / 2;
        this.modbusLen = len + ",";
    }

    /**
     * Recomputes only registerSize; crc16 and modbusLen are not updated.
     */
    public void setRegisterSize(String sAddress, String eAddress)
    {
        this.registerSize = HexConversionUtils.decToHex_U16(
                HexConversionUtils.hexToDec_U16(eAddress) - HexConversionUtils.hexToDec_U16(sAddress)
                        + 1);
    }

    private void setValueLen(String value)
    {
        // A hex value of odd length is not a whole number of bytes, so valueLen stays unset.
        if(value.length() % 2 > 0) return;
        // The value length counts bytes: "00640001" has 8 chars, giving 4.
        this.valueLen = HexConversionUtils.decToHex_U8(value.length() / 2);
    }

    private void setCRC16()
    {
        String s = HexConversionUtils.getCRC16(getScopeOfCRC16());
        this.crc16 = HexConversionUtils.reverseHex(s);
    }

    private String getScopeOfCRC16()
    {
        // The CRC is computed over everything from slave through value; the frame is this text
        // followed by the CRC.
        return SLAVE + function + startAddress + registerSize + valueLen + value;
    }

    @Override
    public String toString()
    {
        String s = START + this.getModbusLen() + getScopeOfCRC16() + this.crc16 + END;
        return s.toUpperCase();
    }

    private void setFunction()
    {
        this.function = "10";
    }

    private void setStartAddress(String startAddress)
    {
        this.startAddress = startAddress;
    }

    private void setValue(String value)
    {
        this.value = value;
    }

    public String getCRC16()
    {
        return crc16;
    }

    public String getFunction()
    {
        return function;
    }

    public String getModbusLen()
    {
        return modbusLen;
    }

    public String getRegisterSize()
    {
        return registerSize;
    }

    public String getStartAddress()
    {
        return startAddress;
    }

    public String getValue()
    {
        return value;
    }

    public String getValueLen()
    {
        return valueLen;
    }
}
