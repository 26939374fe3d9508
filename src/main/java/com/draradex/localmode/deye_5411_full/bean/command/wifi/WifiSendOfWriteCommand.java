/*
 * Builds a write request frame as upper-case hex text, in the same layout as the read request:
 * START value, data-field length, control code, serial, device serial number, data field, checksum
 * and END value. Its payload adds a byte count and the value to write after the slave, function
 * code, start address and register count. The constructor sets valueLen and value before the CRC,
 * the CRC before the data length, and both before the checksum, since each step reads the earlier
 * results.
 */
package com.draradex.localmode.deye_5411_full.bean.command.wifi;

import com.draradex.commonutil.javautil.StringUtils;
import com.draradex.localmode.deye_5411_full.bean.command.base.SendInstructions;
import com.draradex.localmode.deye_5411_full.util.HexConversionUtils;
import com.draradex.localmodelibrary2.util.HexConversionUtil;

public class WifiSendOfWriteCommand extends SendInstructions {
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

    /**
     * Every instance goes through the five-argument constructor, which always overwrites this "03"
     * default with the given function code.
     */
    private String functionCode = "03";
    private String deviceSN = "";
    private String dataLen = "";
    private String checkSum = "";
    private String value;
    private String valueLen;

    public WifiSendOfWriteCommand(String deviceSN, String startAddress, String endAddress, String value) {
        this(deviceSN, "10", startAddress, endAddress, value);
    }

    public WifiSendOfWriteCommand(String deviceSN, String functionCode,
            String startAddress, String endAddress, String value) {
        super(HexConversionUtils.hexToDec_U16(startAddress), HexConversionUtils.hexToDec_U16(endAddress));
        setDeviceSN(deviceSN);
        this.functionCode = functionCode;
        setValueLen(value);
        this.value = value;
        setCRC16();
        setDataLen();
        setCheckSum();
    }

    private void setDeviceSN(String deviceSN) {
        // Decimal serial text becomes a 32-bit hex value passed through reverseHex, as in the read
        // request.
        int intValue = StringUtils.parseUnsignedInt(deviceSN);
        String hex = HexConversionUtil.decToHex_U32(intValue);
        this.deviceSN = HexConversionUtil.reverseHex(hex);
    }

    private void setCRC16() {
        byte[] bytes = HexConversionUtil.hexToBytes(getScopeContent());
        String crc = HexConversionUtil.getCRC16(bytes);
        setCRC16(HexConversionUtil.reverseHex(crc));
    }

    private void setValueLen(String value) {
        // An odd number of hex characters has no whole byte count, so the count is left empty and
        // the value is sent without it.
        if (value.length() % 2 > 0) {
            valueLen = "";
        } else {
            valueLen = HexConversionUtils.decToHex_U8((value.length() / 2));
        }
    }

    private void setDataLen() {
        // Counts bytes of the whole data field, CRC included: a 30-character fixed header, a
        // 20-character payload and a 4-character CRC make 54 characters, or 27 bytes.
        dataLen = HexConversionUtil.reverseHex(HexConversionUtil.decToHex_U16(getDataField().length() / 2));
    }

    private void setCheckSum() {
        // Summed over everything toString puts between the START value and the checksum.
        this.checkSum = HexConversionUtil.getChecksum(dataLen + CtrlCode
                + SERIAL + deviceSN + getDataField());
    }

    @Override
    public String getScopeContent() {
        StringBuilder builder = new StringBuilder();
        builder.append(getSlave())
                .append(functionCode)
                .append(getStartAddressHEX())
                .append(getRegisterSizeHex())
                .append(valueLen)
                .append(value);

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
