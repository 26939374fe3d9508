/*
 * Builds the business part of a write request and appends a byte-swapped CRC16 over all of it. The
 * parts are controller address "01", function code, start address, address count, a one-byte count
 * of value bytes, and the hex value. Each constructor step depends on the ones before it:
 * setValueLength reads value, and setCRC16 reads every other field.
 */
package com.draradex.localmode.deye_5406_wifi.bean.command.send.business;

import com.draradex.localmode.deye_5406_wifi.bean.command.base.BaseBusinessField;
import com.draradex.localmode.deye_5406_wifi.util.HexConversionUtils;

/**
 * “写操作”时，发送帧的业务域部分
 *
 */
public final class SendWriteBusinessField extends BaseBusinessField {
    /**
     * 控制器地址
     */
    private static final String CONTROLLER_ADDRESS = "01";
    /**
     * 功能码
     */
    private String functionCode;
    /**
     * 起始地址
     */
    private String startAddress;
    /**
     * 地址长度
     */
    private String addressSize;
    /**
     * 数值（十六进制）
     */
    private String value;
    /**
     * 数值长度
     */
    private String valueLength;
    /**
     * crc 校验码
     */
    private String crc16;

    /**
     * @param functionCode 功能码
     * @param start        起始地址
     * @param end          结束地址
     * @param value        写入值，十六进制
     */
    public SendWriteBusinessField(String functionCode, int start, int end, String value) {
        setFunctionCode(functionCode);
        setStartAddress(start);
        setAddressSize(start, end);
        setValue(value);
        // value must be set first; a null value makes value.length() throw NullPointerException.
        setValueLength();
        setCRC16();

        setField(getCRCContent() + crc16);
    }

    private void setStartAddress(int start) {
        String address = HexConversionUtils.decToHex_U16(start);

        this.startAddress = address;
    }

    /**
     * Inclusive ends, so start 100 and end 109 give 10.
     */
    private void setAddressSize(int start, int end) {
        int size = end - start + 1;

        this.addressSize = HexConversionUtils.decToHex_U16(size);
    }

    private void setValueLength() {
        // Counts bytes as pairs of hex characters: "00640032" gives 4; an odd length drops the
        // last character from the count.
        int count = value.length() / 2;

        this.valueLength = HexConversionUtils.decToHex_U8(count);
    }

    private void setCRC16() {
        String value = getCRCContent();
        String crc = HexConversionUtils.getCRC16(value);

        // 低位在前，高位在后
        crc = HexConversionUtils.reverseHex(crc);

        this.crc16 = crc;
    }

    private String getCRCContent() {
        // Same as the read request, but with valueLength and value appended before the CRC.
        String str = CONTROLLER_ADDRESS + functionCode + startAddress + addressSize + valueLength + value;
        return str;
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
     * Calling it after construction changes only this field; valueLength, crc16 and the stored
     * field stay as computed from the constructor argument.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
