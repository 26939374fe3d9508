/*
 * Splits a hex frame into elements with StringUtil.split(…, 2) and assigns fields by fixed element
 * index. When there are more than 13 elements, the header, data field, checksum and end are
 * filled. When there are more than 25, the info-frame type, status, three time fields and trailing
 * info are filled as well. toString rebuilds the frame from the header, dataField, checksum and
 * end, and getBytes turns that text into bytes.
 */
package com.draradex.configlib.socket.tcp;

import android.text.TextUtils;

import com.draradex.configlib.utils.HexConversionUtil;
import com.draradex.configlib.utils.StringUtil;

/**
 * 功能：TCP接收数据帧
 */
public class TcpReceiveData {
    private String start;//起始字符
    private String dataLength;//数据长度
    private String controlCode;//控制指令
    private String serial;//包序列号
    private String deviceSN;//设备SN
    private String checksum;//校验码
    private String end;//结束字符

    private String informationFrameType;//信息帧类型

    private String statusCode;//设备状态码

    private String deliveryTime;//物流时间

    private String powerOnTime;//上电时间

    private String offsetTime;//偏移量

    private String info;//信息帧的那些数据

    private String dataField;//数据域


    public TcpReceiveData(String frameHex) {
        // Empty or null input leaves every field null, and toString then yields "NULL" repeated
        // eight times, because null concatenates as "null" and is then upper-cased.
        if (TextUtils.isEmpty(frameHex)) {
            return;
        }
        String[] data = StringUtil.split(frameHex.toUpperCase(), 2);
        if (data != null) {
            // Index layout: 0 start, 1–2 length, 3–4 control code, 5–6 serial, 7–10 SN, 11 to
            // length-3 data field, length-2 checksum, length-1 end. Example: 20 elements give data
            // field 11–17, checksum 18 and end 19.
            if (data.length > 13) {

                setStart(data[0]);
                setDataLength(StringUtil.getContent(data, 1, 2));
                setControlCode(StringUtil.getContent(data, 3, 4));
                setSerial(StringUtil.getContent(data, 5, 6));
                setDeviceSN(StringUtil.getContent(data, 7, 10));
                setInfo(StringUtil.getContent(data, 25, data.length - 3));
                setDataField(StringUtil.getContent(data, 11, data.length - 3));
                setChecksum(data[data.length - 2]);
                setEnd(data[data.length - 1]);
            }
            // Frame type (11) and status (12) sit inside the data field, followed by the times at
            // 13–16, 17–20 and 21–24, with info running from 25 to the third-from-last element.
            if (data.length > 25) {

                setInformationFrameType(data[11]);
                setStatusCode(data[12]);
                setDeliveryTime(StringUtil.getContent(data, 13, 16));
                setPowerOnTime(StringUtil.getContent(data, 17, 20));
                setOffsetTime(StringUtil.getContent(data, 21, 24));
                setInfo(StringUtil.getContent(data, 25, data.length - 3));
            }
        }
    }

    @Override
    public String toString() {
        // The info-frame fields are not added separately because dataField already spans element
        // 11 onward; upper-casing also applies to any null field printed as text.
        return (start + dataLength + controlCode + serial + deviceSN + dataField + checksum + end).toUpperCase();
    }

    public final byte[] getBytes() {
        // Converts the rebuilt hex text with HexConversionUtil.hexToBytes, so it reflects any
        // field changed through the setters.
        return HexConversionUtil.hexToBytes(toString());
    }

    public String getChecksum() {
        return checksum;
    }

    public String getControlCode() {
        return controlCode;
    }

    public String getDataField() {
        return dataField;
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

    public String getInfo() {
        return info;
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

    public String getStart() {
        return start;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setControlCode(String controlCode) {
        this.controlCode = controlCode;
    }

    public void setDataField(String dataField) {
        this.dataField = dataField;
    }

    public void setDataLength(String dataLength) {
        this.dataLength = dataLength;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDeviceSN(String deviceSN) {
        this.deviceSN = deviceSN;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setInformationFrameType(String informationFrameType) {
        this.informationFrameType = informationFrameType;
    }

    public void setOffsetTime(String offsetTime) {
        this.offsetTime = offsetTime;
    }

    public void setPowerOnTime(String powerOnTime) {
        this.powerOnTime = powerOnTime;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
