/*
 * Builds the business part of a write request: controller address 03, function code, start address
 * in hex and the caller's value text, followed by a CRC over those bytes, computed as in the read
 * request and passed through reverseHex.
 */
package com.draradex.local.syl3005.instruction.send.business;

import com.draradex.local.syl3005.instruction.base.BusinessField;
import com.draradex.localmodelibrary2.util.HexConversionUtil;

public final class SendWriteBusinessField extends BusinessField {

    private static final String CONTROLLER_ADDRESS = "03";

    private String crc16;
    private String functionCode;
    private String startAddress;
    private String value;

    /**
     * The field text is fixed here; a later setValue call changes what getValue returns but not
     * the stored field or the CRC.
     */
    public SendWriteBusinessField(String functionCode, int startAddress, int endAddress, String value) {
        setFunctionCode(functionCode);
        setStartAddress(startAddress);
        setValue(value);
        setCRC16();

        setField(getCRCContent() + crc16);
    }

    private void setStartAddress(int address) {
        startAddress = HexConversionUtil.decToHex_U16(address);
    }

    private void setCRC16() {
        crc16 = HexConversionUtil.getCRC16(HexConversionUtil.hexToBytes(getCRCContent()));
        crc16 = HexConversionUtil.reverseHex(crc16);
    }

    private String getCRCContent() {
        // The value goes in unchanged, so any register and byte counts have to be prefixed by the
        // caller, as ParamsWritePresenter does.
        return CONTROLLER_ADDRESS + functionCode + startAddress + value;
    }

    private void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    /* getter */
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

    public void setValue(String value) {
        this.value = value;
    }
}
