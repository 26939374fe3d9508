/*
 * Builds the business part of a read request: controller address 03, the function code, the start
 * address and the register count in hex, then a CRC over those bytes. The setters in the
 * constructor must run in that order, since getCRCContent reads every earlier part.
 */
package com.draradex.local.syl3005.instruction.send.business;

import com.draradex.local.syl3005.instruction.base.BusinessField;
import com.draradex.localmodelibrary2.util.HexConversionUtil;

public final class SendReadBusinessField extends BusinessField {

    private static final String CONTROLLER_ADDRESS = "03";

    private String addressSize;
    private String crc16;
    private String functionCode;
    private String startAddress;

    public SendReadBusinessField(String functionCode, int startAddress, int endAddress) {
        setFunctionCode(functionCode);
        setStartAddress(startAddress);
        setAddressSize(startAddress, endAddress);
        setCRC16();

        setField(getCRCContent() + crc16);
    }

    private void setStartAddress(int address) {
        startAddress = HexConversionUtil.decToHex_U16(address);
    }

    private void setAddressSize(int startAddress, int endAddress) {
        // Both ends count: start 5 and end 9 give 9 - 5 + 1 = 5 registers.
        addressSize = HexConversionUtil.decToHex_U16(endAddress - startAddress + 1);
    }

    private void setCRC16() {
        crc16 = HexConversionUtil.getCRC16(HexConversionUtil.hexToBytes(getCRCContent()));
        // The CRC is computed over the bytes of the content text, then passed through reverseHex
        // before it is appended to form the field.
        crc16 = HexConversionUtil.reverseHex(crc16);
    }

    private String getCRCContent() {
        return CONTROLLER_ADDRESS + functionCode + startAddress + addressSize;
    }

    private void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    /* getter */
    public String getAddressSize() {
        return addressSize;
    }

    public String getCRC16() {
        return crc16;
    }

    public String getControllerAddress() {
        return CONTROLLER_ADDRESS;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public String getStartAddress() {
        return startAddress;
    }


}
