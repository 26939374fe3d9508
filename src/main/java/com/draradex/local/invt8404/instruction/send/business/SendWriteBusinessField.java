/*
 * Builds the business part of a write request: controller address, function code, 16-bit start
 * address and register count, an 8-bit byte count, the value hex, then a CRC16 over all of these
 * with its hex reversed. The constructor order matters. The value must be set before its length is
 * counted, and the checksum and setField come last because they read every earlier field.
 */
package com.draradex.local.invt8404.instruction.send.business;

import com.draradex.local.invt8404.instruction.base.BusinessField;
import com.draradex.localmodelibrary2.util.HexConversionUtil;

public final class SendWriteBusinessField extends BusinessField
{
    private static final String CONTROLLER_ADDRESS = "01";

    private String functionCode;
    private String startAddress;
    private String addressSize;
    private String valueLength;
    private String value;
    private String crc16;

    public SendWriteBusinessField(String functionCode, int startAddress, int endAddress, String value)
    {
        this.setFunctionCode(functionCode);
        this.setStartAddress(startAddress);
        this.setAddressSize(startAddress, endAddress);
        this.setValue(value);
        this.setValueLength();
        this.setCRC16();

        super.setField(this.getCRCContent() + this.crc16);
    }

    private void setStartAddress(int start)
    {
        this.startAddress = HexConversionUtil.decToHex_U16(start);
    }

    private void setAddressSize(int start, int end)
    {
        int size = end - start + 1;
        this.addressSize = HexConversionUtil.decToHex_U16(size);
    }

    private void setValueLength()
    {
        // Each byte takes two hex characters, so "0A0B" gives 2. An odd length drops the last
        // character from the count, and a null value throws here.
        int len = this.value.length() / 2;
        this.valueLength = HexConversionUtil.decToHex_U8(len);
    }

    private void setCRC16()
    {
        String crc = HexConversionUtil.getCRC16(HexConversionUtil.hexToBytes(this.getCRCContent()));
        this.crc16 = HexConversionUtil.reverseHex(crc);
    }

    private String getCRCContent()
    {
        return CONTROLLER_ADDRESS + functionCode + startAddress + addressSize + valueLength + value;
    }

    private void setFunctionCode(String functionCode)
    {
        this.functionCode = functionCode;
    }

    public String getAddressSize()
    {
        return addressSize;
    }

    public String getCRC16()
    {
        return crc16;
    }

    public String getControllerAddress()
    {
        return CONTROLLER_ADDRESS;
    }

    public String getFunctionCode()
    {
        return functionCode;
    }

    public String getStartAddress()
    {
        return startAddress;
    }

    public String getValue()
    {
        return value;
    }

    public String getValueLength()
    {
        return valueLength;
    }

    /**
     * Calling this after construction replaces only the value; valueLength, crc16 and the field
     * already passed to setField keep their old content.
     */
    public void setValue(String value)
    {
        this.value = value;
    }
}
