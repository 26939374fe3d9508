/*
 * Builds a frame as text from eight hex-string parts, joined in a fixed order and uppercased.
 * getBytes turns that text into bytes. The static helpers split and getContent cut a hex string
 * into fixed-size chunks and join a range of chunks back together. The reply parsers use them to
 * slice a frame by byte index. Set every part before calling toString: a null string part is
 * printed as "null", and a null dataField throws NullPointerException.
 */
package com.draradex.localmode.daqin_b50d.instruction;

import android.text.TextUtils;

import com.draradex.localmode.daqin_b50d.util.HexConversionUtils;

public class BaseInstruction {
    private String start;
    private String dataLength;
    private String controlCode;
    private String serialNum;
    private String deviceSN;
    private BaseDataField dataField;
    private String checksum;
    private String end;

    @Override
    public String toString() {
        // The order of the parts is the layout of the frame. Changing the order changes the bytes
        // that are sent.
        return (start +
                dataLength +
                controlCode +
                serialNum +
                deviceSN +
                dataField.toString() +
                checksum +
                end)
                .toUpperCase();
    }

    /**
     * getBytes always goes through toString. A subclass that overrides toString therefore changes
     * the bytes too.
     */
    public final byte[] getBytes() {
        return HexConversionUtils.hexToBytes(this.toString());
    }

    /**
     * 以size为大小将字符串分割开
     */
    public static String[] split(String str, int size) {
        /* 如果字符串为空或分割大小为 0 ， 则不分割 */
        if (TextUtils.isEmpty(str) || 0 == size) {
            return null;
        }
        /* 不能被整除的不做处理 */
        if (0 < str.length() % size) {
            return null;
        }

        // count is the number of commas to insert, one fewer than the number of chunks. For
        // "0A1B2C" and size 2, count is 2. The first comma goes in at index 2. The second goes in
        // at index 5, because each earlier comma shifts later positions by one (hence the + i).
        // The result is "0A,1B,2C".
        int count = (str.length() / size) - 1;
        StringBuilder _temp = new StringBuilder(str);
        for (int i = 0; i < count; i++) {
            _temp.insert(((i + 1) * size) + i, ",");
        }

        /* 通过分割符 "," 反分割出 */
        return _temp.toString().split(",");
    }

    /**
     * 获取指定区间的字符串
     */
    public static String getContent(String[] strs, int start, int end) {
        /* 如果数组为空，或者起始索引大于结束索引，方法返回null */
        if (null == strs || 0 >= strs.length || start > end) {
            return null;
        }
        StringBuilder _content = new StringBuilder();
        // Both bounds are inclusive. For example, getContent(["0A","1B","2C"], 1, 2) gives "1B2C".
        // Only start > end is checked, so an index outside the array throws
        // ArrayIndexOutOfBoundsException.
        for (int i = start; i <= end; i++) {
            _content.append(strs[i]);
        }
        return _content.toString();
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
        return serialNum;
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
    public void setSerial(String serialNum) {
        this.serialNum = serialNum;
    }
    public void setStart(String start) {
        this.start = start;
    }
}
