/*
 * Builds a read request frame as upper-case hex text. The frame is the START value, the data-field
 * length, a control code, a serial, the device serial number, the data field, a checksum and the
 * END value. The data field wraps a fixed header (frame type, sensor type and three all-zero
 * eight-character fields) around the payload and its CRC. The payload is slave "01", the function
 * code, the start address and the register count. The constructor computes the CRC, then the
 * length, then the checksum, because each one reads the result before it.
 */
package com.draradex.localmode.deye_5411_full.bean.command.wifi;

import com.draradex.commonutil.javautil.StringUtils;
import com.draradex.localmode.deye_5411_full.bean.command.base.SendInstructions;
import com.draradex.localmode.deye_5411_full.util.HexConversionUtils;
import com.draradex.localmodelibrary2.util.HexConversionUtil;

public class WifiSendOfReadCommand extends SendInstructions {

    private static final String START = "A5";
    private static final String FRAME_TYPE = "02";
    private static final String SENSOR_TYPE = "0000";
    private static final String DELIVERY_TIME = "00000000";
    private static final String POWER_ON_TIME = "00000000";
    private static final String OFFSET_TIME = "00000000";
    private static final String END = "15";
    private static final String SLAVE = "01";
    private static final String CtrlCode = "1045";
    private static final String SERIAL = "0000";

    private String functionCode = "03";
    private String deviceSN = "";
    private String dataLen = "";
    private String checkSum = "";

    public WifiSendOfReadCommand(String deviceSN, String startAddress, String endAddress) {
        this(deviceSN, "03", startAddress, endAddress);
    }

    public WifiSendOfReadCommand(String deviceSN, String functionCode, String startAddress, String endAddress) {
        super(HexConversionUtils.hexToDec_U16(startAddress),
                HexConversionUtils.hexToDec_U16(endAddress));

        setDeviceSN(deviceSN);
        this.functionCode = functionCode;
        setCRC16();
        setDataLen();
        setCheckSum();
    }

    private void setDeviceSN(String deviceSN) {
        // The serial number arrives as decimal text and is sent as a 32-bit hex value passed
        // through reverseHex.
        int intValue = StringUtils.parseUnsignedInt(deviceSN);
        String hex = HexConversionUtil.decToHex_U32(intValue);
        this.deviceSN = HexConversionUtil.reverseHex(hex);
    }

    private void setCRC16() {
        byte[] bytes = HexConversionUtil.hexToBytes(getScopeContent());
        String crc = HexConversionUtil.getCRC16(bytes);
        setCRC16(HexConversionUtil.reverseHex(crc));
    }

    private void setDataLen() {
        // Counts bytes of the whole data field, CRC included: the fixed header is 30 hex
        // characters, so a 12-character payload and a 4-character CRC give 46 characters, or 23
        // bytes, before conversion to hex and reverseHex.
        dataLen = HexConversionUtil.reverseHex(HexConversionUtil.decToHex_U16(getDataField().length() / 2));
    }

    private void setCheckSum() {
        // Covers every part that toString places between the START value and the checksum itself.
        this.checkSum = HexConversionUtil.getChecksum(dataLen + CtrlCode + SERIAL + deviceSN + getDataField());
    }

    @Override
    public String getScopeContent() {
        StringBuilder builder = new StringBuilder();
        builder.append(getSlave())
                .append(functionCode)
                .append(getStartAddressHEX())
                .append(getRegisterSizeHex());

        return builder.toString();
    }

    public String getDataField() {
        StringBuilder builder = new StringBuilder();
        builder.append(FRAME_TYPE)
                .append(SENSOR_TYPE)
                .append(DELIVERY_TIME)
                .append(POWER_ON_TIME)
                .append(OFFSET_TIME)
                .append(getScopeContent())
                .append(crc16);
        return builder.toString();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(START)
                .append(dataLen)
                .append(CtrlCode)
                .append(SERIAL)
                .append(deviceSN)
                .append(getDataField())
                .append(checkSum)
                .append(END);
        return builder.toString().toUpperCase();
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public String getSlave() {
        return SLAVE;
    }
}
