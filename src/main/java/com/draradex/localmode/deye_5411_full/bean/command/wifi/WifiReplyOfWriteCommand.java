/*
 * Parses a write reply frame into its fields, using the same fixed array positions as the read
 * reply for the frame and data-field headers. After the slave at index 25 and the function code at
 * 26, this reply carries the start address at 27–28 and the register count at 29–30 instead of
 * register data. The CRC, checksum and end value are still counted back from the end of the array.
 */
package com.draradex.localmode.deye_5411_full.bean.command.wifi;

import android.text.TextUtils;

import com.draradex.localmode.deye_5411_full.bean.command.base.ReceiveWriteInstructions;
import com.draradex.localmode.deye_5411_full.util.HexConversionUtils;
import com.draradex.localmodelibrary2.util.TextUtil;

public class WifiReplyOfWriteCommand extends ReceiveWriteInstructions {
    private String dataLength;
    private String controlCode;
    private String serial;
    private String deviceSN;
    private String informationFrameType;
    private String statusCode;
    private String deliveryTime;
    private String powerOnTime;
    private String offsetTime;
    private String checkSum;
    private String end;


    public WifiReplyOfWriteCommand(String replyMessage) {
        // A null or empty reply skips parsing, so the start address and register count stay empty
        // and their decimal getters return 0.
        if (TextUtils.isEmpty(replyMessage)) {
            return;
        }

        // The direct index reads below reach index 26, so a non-empty reply that splits into fewer
        // than 27 elements throws ArrayIndexOutOfBoundsException.
        String[] array = HexConversionUtils.splitString(replyMessage);

        setStart(array[0]);

        dataLength = TextUtil.getContent(array, 1, 2);
        controlCode = TextUtil.getContent(array, 3, 4);
        serial = TextUtil.getContent(array, 5, 6);
        deviceSN = TextUtil.getContent(array, 7, 10);

        parseDataField(array);
        parseScopeContent(array);

        checkSum = array[array.length - 2];
        end = array[array.length - 1];

    }

    private void parseDataField(String[] array) {
        informationFrameType = array[11];
        statusCode = array[12];
        deliveryTime = TextUtil.getContent(array, 13, 16);
        powerOnTime = TextUtil.getContent(array, 17, 20);
        offsetTime = TextUtil.getContent(array, 21, 24);

    }

    private void parseScopeContent(String[] array) {
        setSlave(array[25]);
        setFunctionCode(array[26]);
        setStartAddress((TextUtil.getContent(array, 27, 28)));
        setRegSize((TextUtil.getContent(array, 29, 30)));
        // The CRC sits at the fourth and third positions from the end, just before the checksum
        // and end value in the last two.
        crc16 = TextUtil.getContent(array, array.length - 4, array.length - 3);
    }

    public String getCheckSum() {
        return checkSum;
    }

    public String getControlCode() {
        return controlCode;
    }

    public String getDataLength() {
        return dataLength;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public String getEnd() {
        return end;
    }

    public String getInformationFrameType() {
        return informationFrameType;
    }

    public String getOffsetTime() {
        return offsetTime;
    }

    public String getPowerOnTime() {
        return powerOnTime;
    }

    public String getSerial() {
        return serial;
    }

    public String getStatusCode() {
        return statusCode;
    }

}
