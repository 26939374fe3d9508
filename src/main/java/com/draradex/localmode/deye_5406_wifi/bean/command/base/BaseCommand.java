/*
 * Holds the parts of one frame as hex strings and joins them, in field order, into one upper-case
 * hex string that getBytes turns into bytes. The data field contributes its own toString, so the
 * business field stored inside it must be set before the frame is printed. The static split and
 * getContent helpers are also used by the reply classes. They cut a hex string into two-character
 * bytes and rejoin an inclusive range of them.
 */
package com.draradex.localmode.deye_5406_wifi.bean.command.base;

import android.text.TextUtils;

import com.draradex.localmode.deye_5406_wifi.util.HexConversionUtils;

public class BaseCommand {
    /**
     * 起始符
     */
    private String start;
    /**
     * 数据长度
     */
    private String dataLength;
    /**
     * 控制码
     */
    private String controlCode;
    /**
     * 流水号
     */
    private String serial;
    /**
     * 设备序列号
     */
    private String deviceSN = "00000000";
    /**
     * 数据域
     */
    private BaseDataField dataField;
    /**
     * 校验码
     */
    private String checksum;
    /**
     * 结束符
     */
    private String end;

    @Override
    public String toString() {
        // Upper-casing the joined result covers every part, so callers may set lower-case hex in
        // any field.
        return (start + dataLength + controlCode + serial + deviceSN + dataField
                + checksum + end).toUpperCase();
    }

    public final byte[] getBytes() {
        return HexConversionUtils.hexToBytes(toString());
    }

    /**
     * 根据某字符串拆分成字符数组(HEX)
     *
     * @param text 某字符串(HEX)
     * @param len  拆开的位数
     * @return 字符串数组(HEX), 如果 text 或者 len 为空则返回为 null
     */
    public static String[] split(String text, int len) {
        // Returns null for empty text, for zero len, or for text whose length is not a whole
        // multiple of len, so callers must check for null.
        if (TextUtils.isEmpty(text) || len == 0)
            return null;

        int mod = text.length() % len;

        if (mod > 0) {
            return null;
        }

        // 计算数组长度
        int groupCount = text.length() / len;
        // 新字符串
        StringBuilder newStr = new StringBuilder(text);

        int insertCountAll = groupCount - 1;

        for (int i = 0; i < insertCountAll; i++) {
            // Each earlier insert shifts later positions by one, hence the + i: for "0A1B2C" and
            // len 2, commas go in at 2 and 5, giving "0A,1B,2C" and three groups.
            newStr.insert(len * (i + 1) + i, ",");

        }

        String[] cmdStr = newStr.toString().split(",");

        return cmdStr;
    }

    /**
     * 获取字符内容
     *
     * @param strGroup 字符串数组(HEX)
     * @param start    开始索引
     * @param end      结束索引
     * @return 获取到的字符串数组指定范围的内容
     */
    public static String getContent(String[] strGroup, int start, int end) {
        // Both start and end are inclusive, e.g. {"0A","1B","2C"} with 1 and 2 gives "1B2C"; an
        // index past the array end throws ArrayIndexOutOfBoundsException.
        if (strGroup == null || strGroup.length <= 0 || start > end)
            return null;

        StringBuilder value = new StringBuilder();

        for (int i = start; i <= end; i++) {
            value.append(strGroup[i]);

        }

        return value.toString();
    }

    public String getChecksum() {
        return checksum;
    }

    public String getControlCode() {
        return controlCode;
    }

    public BaseDataField getDataField() {
        return dataField;
    }

    public String getDataLength() {
        return dataLength;
    }

    public String getDeviceSN() {
        return deviceSN;
    }

    public String getEnd() {
        return end;
    }

    public String getSerial() {
        return serial;
    }

    public String getStart() {
        return start;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setControlCode(String controlCode) {
        this.controlCode = controlCode;
    }

    public void setDataField(BaseDataField dataField) {
        this.dataField = dataField;
    }

    public void setDataLength(String dataLength) {
        this.dataLength = dataLength;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setStart(String start) {
        this.start = start;
    }
}
