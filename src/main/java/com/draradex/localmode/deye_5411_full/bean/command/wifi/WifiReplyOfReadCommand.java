/*
 * Parses a read reply frame into its fields. The reply is split by HexConversionUtils.splitString,
 * and every field is read from a fixed position in that array: the frame header at indexes 0 to
 * 10, the data-field header at 11 to 24, the slave and function code at 25 and 26, a length at 27,
 * then the register data. The CRC, checksum and end value are counted back from the end of the
 * array. The register data is cut into four-character words and stored as the values array.
 */
package com.draradex.localmode.deye_5411_full.bean.command.wifi;

import android.text.TextUtils;

import com.draradex.localmode.deye_5411_full.bean.command.base.ReceiveReadInstructions;
import com.draradex.localmode.deye_5411_full.util.HexConversionUtils;
import com.draradex.localmodelibrary2.util.TextUtil;

public class WifiReplyOfReadCommand extends ReceiveReadInstructions {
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


    public WifiReplyOfReadCommand(String replyMessage) {
        // A null or empty reply returns before any field is set.
        if (TextUtils.isEmpty(replyMessage)) {
            return;
        }

        // The direct reads below reach index 27, so a non-empty reply that splits into fewer than
        // 28 elements throws ArrayIndexOutOfBoundsException.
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
        setValueLen(array[27]);
        setValue(TextUtil.getContent(array, 28,  array.length - 5));
        crc16 = TextUtil.getContent(array, array.length - 4, array.length - 3);
    }

    private void setValue(String content) {
        // Integer division drops a trailing partial word: 10 characters give count 2, the words at
        // 0–3 and 4–7, and the last 2 characters are ignored.
        int count = content.length() / 4;
        String[] array = new String[count];
        for (int i = 0; i < count; i++) {
            int index = i * 4;
            String word = content.substring(index, index + 4);
            array[i] = word;
        }
        setValues(array);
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
