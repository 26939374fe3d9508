/*
 * Builds the business part of a read request: the fixed controller address, the function code, and
 * the start address and register count as 16-bit hex. A CRC16 is taken over those bytes, its hex
 * is reversed with reverseHex, and it is appended. The constructor sets the fields before setCRC16
 * because getCRCContent reads them, then stores the content plus checksum through setField.
 */
package com.draradex.local.invt8404.instruction.send.business;

import com.draradex.local.invt8404.instruction.base.BusinessField;
import com.draradex.localmodelibrary2.util.HexConversionUtil;

public final class SendReadBusinessField extends BusinessField
{
    private static final String CONTROLLER_ADDRESS = "01";

    private String functionCode;
    private String startAddress;
    private String addressSize;
    private String crc16;

    public SendReadBusinessField(String functionCode, int startAddress, int endAddress)
    {
        this.setFunctionCode(functionCode);
        this.setStartAddress(startAddress);
        this.setAddressSize(startAddress, endAddress);
        this.setCRC16();
        super.setField(this.getCRCContent() + this.crc16);
    }

    private void setStartAddress(int start)
    {
        this.startAddress = HexConversionUtil.decToHex_U16(start);
    }

    private void setAddressSize(int start, int end)
    {
        // The range is inclusive: start 100 and end 109 give 10 registers, and a start equal to
        // the end gives 1.
        int size = end - start + 1;
        this.addressSize = HexConversionUtil.decToHex_U16(size);
    }

    private void setCRC16()
    {
        String crc = HexConversionUtil.getCRC16(HexConversionUtil.hexToBytes(this.getCRCContent()));
        this.crc16 = HexConversionUtil.reverseHex(crc);
    }

    private String getCRCContent()
    {
        // The checksum and the final field both use this method, so both cover the same bytes.
        return CONTROLLER_ADDRESS + functionCode + startAddress + addressSize;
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
}
