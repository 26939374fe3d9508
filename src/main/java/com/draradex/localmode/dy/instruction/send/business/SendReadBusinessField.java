/*
 * Builds the payload of a read request: controller address 01, function code, start address and
 * address count, followed by a CRC16 over those bytes with its hex reversed by reverseHex, all
 * joined as the field. The constructor's call order matters, because the CRC step reads every
 * value set before it.
 */
package com.draradex.localmode.dy.instruction.send.business;

import com.draradex.localmode.dy.instruction.base.BusinessField;
import com.draradex.localmodelibrary2.util.HexConversionUtil;

public final class SendReadBusinessField extends BusinessField {

    private static final String CONTROLLER_ADDRESS = "01";//控制器地址
    private String startAddress;//起始地址
    private String functionCode;//功能码
    private String addressSize;//地址长度
    private String crc16;//校验码

    public SendReadBusinessField(String functionCode, int startAddress, int endAddress) {
        setFunctionCode(functionCode);
        setStartAddress(startAddress);
        // The count includes both ends, so start 10 and end 12 give 12 - 10 + 1 = 3 before
        // decToHex_U16 converts it.
        setAddressSize(startAddress, endAddress);
        setCRC16();
        setField(getCRCContent() + crc16);
    }

    private void setStartAddress(int startAddress10) {
        this.startAddress = HexConversionUtil.decToHex_U16(startAddress10);
    }

    private void setAddressSize(int startAddress10, int endAddress10) {
        this.addressSize = HexConversionUtil.decToHex_U16(endAddress10 - startAddress10 + 1);
    }

    private void setCRC16() {
        // Computed over the same string getCRCContent returns, so the CRC covers exactly the bytes
        // that come before it in the field.
        crc16 = HexConversionUtil.getCRC16(HexConversionUtil.hexToBytes(getCRCContent()));
        crc16 = HexConversionUtil.reverseHex(crc16);
    }

    private String getCRCContent() {
        return CONTROLLER_ADDRESS + functionCode + startAddress + addressSize;
    }

    private void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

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
