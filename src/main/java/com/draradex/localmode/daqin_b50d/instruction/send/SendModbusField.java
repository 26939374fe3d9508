/*
 * Builds a Modbus-style request frame as one hex string: controller address "01", function code,
 * start address, an optional register count, an optional byte count and value, then the CRC16 of
 * all of these passed through reverseHex. Each constructor stores its parts and then stores the
 * joined frame through the inherited setField. The value constructors first run the plain
 * constructor, which already sets the field once, and then add the length and value and set the
 * field again.
 */
package com.draradex.localmode.daqin_b50d.instruction.send;

import android.text.TextUtils;

import com.draradex.localmode.daqin_b50d.instruction.BaseModbusField;
import com.draradex.localmode.daqin_b50d.util.HexConversionUtils;

public final class SendModbusField extends BaseModbusField {
    private static final String CONTROLLER_ADDRESS = "01";
    private String functionCode = "";
    private String startAddress = "";
    private String addressSize = "";
    private String valueLen = "";
    private String value = "";


    /**
     * isLong decides whether a register count goes into the frame; when false, addressSize stays
     * empty and startAddress_end is ignored.
     */
    public SendModbusField(String functionCode, String startAddress, String startAddress_end, boolean isLong) {
        setFunctionCode(functionCode);
        setStartAddress(startAddress);
        if (isLong) {
            setAddressSize(startAddress, startAddress_end);
        } else {
            this.addressSize = "";
        }
        // For the value constructors this frame is provisional, because valueLen and value are
        // still empty here.
        setField(getCRCContent() + getCRC());
    }

    public SendModbusField(String functionCode, String startAddress, String startAddress_end) {
        this(functionCode, startAddress, startAddress_end, true);
    }


    public SendModbusField(String functionCode, String startAddress, String startAddress_end, String value, boolean isLong) {
        this(functionCode, startAddress, startAddress_end, isLong);
        setValueLen(value);
        setValue(value);
        // The field is rebuilt because the CRC must now also cover valueLen and value.
        setField(getCRCContent() + getCRC());
    }

    public SendModbusField(String functionCode, String startAddress, String startAddress_end, String value) {

        // Passes isLong false, so frames built this way never carry a register count.
        this(functionCode, startAddress, startAddress_end, value, false);
    }

    /**
     * 地址大小
     */
    private void setAddressSize(String startAddress, String startAddress_end) {
        int startAddr = HexConversionUtils.hexToDec_U16(startAddress);
        int endAddr = HexConversionUtils.hexToDec_U16(startAddress_end);
        // The count is inclusive of both ends; for example, start "0010" and end "0012" give 16
        // and 18, and 18 - 16 + 1 = 3 registers.
        this.addressSize = HexConversionUtils.decToHex_U16(endAddr - startAddr + 1);
    }

    /**
     * 数据长度
     */
    private void setValueLen(String value) {
        // A byte count is added only when the value has at least 4 hex characters and either has
        // more than 4 or a register count is present. "0001" with no count gets none, "0001" with
        // a count gets 2, and "00010002" gets 8 / 2 = 4.
        if (!TextUtils.isEmpty(value) && value.length() >= 4
                && (value.length() > 4 || !TextUtils.isEmpty(addressSize))) {
            this.valueLen = HexConversionUtils.decToHex_U8(value.length() / 2);
        } else {
            this.valueLen = "";
        }
    }

    private String getCRCContent() {
        // The order of the parts is the frame layout; empty parts just drop out of the string.
        return CONTROLLER_ADDRESS + functionCode + startAddress + addressSize + valueLen + value;
    }

    public String getCRC() {
        // Recomputed from the current fields on every call, so it always matches getCRCContent at
        // that moment.
        return HexConversionUtils.reverseHex(HexConversionUtils.getCRC16(getCRCContent()));
    }

    public static String getControllerAddress() {
        return CONTROLLER_ADDRESS;
    }

    private void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    private void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    private void setValue(String value) {
        this.value = value;
    }

    public String getAddressSize() {
        return addressSize;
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

    public String getValueLen() {
        return valueLen;
    }

}
