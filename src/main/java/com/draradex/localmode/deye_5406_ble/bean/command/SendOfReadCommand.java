/*
 * Builds the text command that asks slave 01 to read a range of registers with function 03, in the
 * form AT+INVDATA=<byte count>,<hex frame><newline>. The constructor first derives the register
 * count from the inclusive address range. It then computes the CRC over slave, function, address
 * and count. Last comes the byte count, which needs the CRC to be set already. toString joins
 * these pieces in uppercase.
 */
package com.draradex.localmode.deye_5406_ble.bean.command;

import com.draradex.localmode.deye_5406_ble.util.HexConversionUtils;

/**
 * 发送给逆变器的读寄存器命令，以"AT+INVDATA="开始，以\n结束
 * <p>格式： AT+INVDATA=Modbus_Len,Modbus <br>
 *Modbus（Byte Len）= Slave（1）+ Function（1）+ Start_Address（2）+ Register_Size（2）+ CRC16（2）
 *</p>
 */
public final class SendOfReadCommand
{
    private static final String END = "\n";
    private static final String START = "AT+INVDATA=";

    private static final String SLAVE = "01";
    private static final String FUNCTION = "03";

    private String modbusLen;
    private String crc16;
    private String startAddress;
    private String registerSize;

    public SendOfReadCommand(String sAddress, String eAddress)
    {
        this.startAddress = sAddress;
        // The range is inclusive: start "0010" and end "0012" give 18 - 16 + 1 = 3 registers,
        // which decToHex_U16 writes back as hex.
        this.registerSize = getRegisterSize(sAddress, eAddress);
        setCRC16();
        setModbusLen();
    }

    private void setModbusLen()
    {
        // The length is counted in bytes over the frame including the CRC. With four-digit address
        // and count and a four-char CRC, 2+2+4+4+4 = 16 hex chars give "8,".
        int len = (getScopeOfCRC16() + getCrc16()).length() / 2;
        this.modbusLen = len + ",";
    }

    private String getRegisterSize(String sAddress, String eAddress)
    {
        return HexConversionUtils.decToHex_U16(
                HexConversionUtils.hexToDec_U16(eAddress) - HexConversionUtils.hexToDec_U16(sAddress)
                        + 1);
    }

    private void setCRC16()
    {
        String s = HexConversionUtils.getCRC16(getScopeOfCRC16());
        // The CRC text passes through reverseHex before it is stored and appended after the frame.
        this.crc16 = HexConversionUtils.reverseHex(s);
    }

    private String getScopeOfCRC16()
    {
        return SLAVE + FUNCTION + startAddress + registerSize;
    }

    @Override
    public String toString()
    {
        String s = START + this.modbusLen + getScopeOfCRC16() + this.crc16 + END;
        return s.toUpperCase();
    }

    public String getCrc16()
    {
        return crc16;
    }

    public String getRegisterSize()
    {
        return registerSize;
    }

    public String getStartAddress()
    {
        return startAddress;
    }

    /**
     * Setters only store the field; crc16 and modbusLen keep the values computed in the
     * constructor.
     */
    public void setCrc16(String crc16)
    {
        this.crc16 = crc16;
    }

    public void setRegisterSize(String registerSize)
    {
        this.registerSize = registerSize;
    }

    public void setStartAddress(String startAddress)
    {
        this.startAddress = startAddress;
    }
}
