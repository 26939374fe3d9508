/*
 * Builds the business part of a read request: controller address "01", function code, start
 * address and address count, followed by a CRC16 over those parts with its bytes swapped. The
 * constructor order matters because setCRC16 reads every field that the earlier setters fill.
 */
package com.draradex.localmode.deye_5406_wifi.bean.command.send.business;

import com.draradex.localmode.deye_5406_wifi.bean.command.base.BaseBusinessField;
import com.draradex.localmode.deye_5406_wifi.util.HexConversionUtils;

/**
 * “读操作”时，发送帧的业务域部分
 *
 */
public final class SendReadBusinessField extends BaseBusinessField {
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
     * 地址尺寸
     */
    private String addressSize;
    /**
     * crc 校验码
     */
    private String crc16;

    /**
     * @param functionCode 功能码
     * @param start        起始地址
     * @param end          结束地址
     */
    public SendReadBusinessField(String functionCode, int start, int end) {
        setFunctionCode(functionCode);
        setStartAddress(start);
        setAddressSize(start, end);
        setCRC16();

        // getCRCContent is rebuilt here, so the stored field is exactly the checksummed text
        // followed by the checksum.
        setField(getCRCContent() + crc16);
    }

    private void setStartAddress(int start) {
        String address = HexConversionUtils.decToHex_U16(start);

        this.startAddress = address;
    }

    private void setAddressSize(int start, int end) {
        // Both ends are inclusive: start 100 and end 109 give a count of 10, sent as a 16-bit
        // value; an end below start gives zero or less.
        int size = end - start + 1;

        this.addressSize = HexConversionUtils.decToHex_U16(size);
    }

    private void setCRC16() {
        String value = getCRCContent();
        String crc = HexConversionUtils.getCRC16(value);

        // 低位在前，高位在后
        crc = HexConversionUtils.reverseHex(crc);

        this.crc16 = crc;
    }

    private String getCRCContent() {
        // This concatenation order is both what the CRC covers and the layout of the stored field,
        // so changing it changes both.
        String str = CONTROLLER_ADDRESS + functionCode + startAddress + addressSize;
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
}
