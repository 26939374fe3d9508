/*
 * Builds the payload of a write request: controller address 01, function code, start address,
 * address count, a value length in bytes and the value, followed by a CRC16 over those bytes with
 * its hex reversed by reverseHex, all joined as the field. Each constructor step reads values set
 * by the steps before it.
 */
package com.draradex.localmode.dy.instruction.send.business;

import com.draradex.localmode.dy.instruction.base.BusinessField;
import com.draradex.localmodelibrary2.util.HexConversionUtil;

public final class SendWriteBusinessField extends BusinessField {

    private static final String CONTROLLER_ADDRESS = "01";//控制器地址
    private String startAddress;//起始地址
    private String functionCode;//功能码
    private String addressSize;//地址长度
    private String valueLength;//值长度
    private String value;
    private String crc16;//校验码

    public SendWriteBusinessField(String functionCode, int startAddress, int endAddress, String value) {
        setFunctionCode(functionCode);
        setStartAddress(startAddress);
        setAddressSize(startAddress, endAddress);
        // Must run before setValueLength, which reads value; a null value throws
        // NullPointerException there.
        setValue(value);
        setValueLength();
        setCRC16();
        setField(getCRCContent() + crc16);
    }

    private void setStartAddress(int startAddress10) {
        this.startAddress = HexConversionUtil.decToHex_U16(startAddress10);
    }

    private void setAddressSize(int startAddress10, int endAddress10) {
        this.addressSize = HexConversionUtil.decToHex_U16(endAddress10 - startAddress10 + 1);
    }

    private void setValueLength() {
        // Counts two hex characters per byte: a value of 00FF has length 4, giving 4 / 2 = 2; an
        // odd length drops the last character from the count.
        valueLength = HexConversionUtil.decToHex_U8(value.length() / 2);
    }

    private void setCRC16() {
        crc16 = HexConversionUtil.getCRC16(HexConversionUtil.hexToBytes(getCRCContent()));
        crc16 = HexConversionUtil.reverseHex(crc16);
    }

    private String getCRCContent() {
        return CONTROLLER_ADDRESS + functionCode + startAddress + addressSize
                + valueLength + value;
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

    public String getValue() {
        return value;
    }

    public String getValueLength() {
        return valueLength;
    }

    /**
     * Changes only value; valueLength, the CRC and the field set in the constructor keep their
     * earlier contents.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
