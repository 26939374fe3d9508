/*
 * Parses the reply to a read request from the whole frame's hex string by fixed byte offsets. It
 * keeps each register value as a four-character hex group and stores the rebuilt business part
 * with setField.
 */
package com.draradex.localmode.deye_5406_wifi.bean.command.reply.business;

import com.draradex.localmode.deye_5406_wifi.bean.command.base.BaseBusinessField;
import com.draradex.localmode.deye_5406_wifi.bean.command.base.BaseCommand;

/**
 * “读操作”时，应答帧的业务域部分
 *
 */
public final class ReplyOfReadBusinessField extends BaseBusinessField {
    /**
     * 从站地址
     */
    private String slaveAddress;
    /**
     * 功能码
     */
    private String functionCode;
    /**
     * 数值长度
     */
    private String valueLength;

    /**
     * 数值（十六进制）
     */
    private String[] values;

    private String crc;

    public ReplyOfReadBusinessField(String field) {
        String[] strGroup = BaseCommand.split(field.toUpperCase(), 2);

        if (strGroup == null || strGroup.length == 0)
            return;

        // Bytes 25, 26 and 27 hold slave address, function code and value length; the values start
        // at byte 28.
        int index = 25;

        slaveAddress = strGroup[index++];
        functionCode = strGroup[index++];
        valueLength = strGroup[index++];

        setValues(strGroup);

        setCRC(strGroup);

        // 设置自身
        setField(slaveAddress + functionCode + valueLength + getAllValueStr(strGroup) + crc);

    }

    private void setValues(String[] strGroup) {
        int start = 28;
        // The last four bytes are excluded from the values: for 40 bytes, values are bytes 28–35
        // and split into four register values, the CRC is 36–37, and 38–39 are not kept.
        int end = strGroup.length - 5;
        String all = BaseCommand.getContent(strGroup, start, end);
        // An odd number of value bytes makes split return null, leaving values null.
        values = BaseCommand.split(all, 4);
    }

    private String getAllValueStr(String[] strGroup) {
        int start = 28;
        int end = strGroup.length - 5;
        return BaseCommand.getContent(strGroup, start, end);
    }

    private void setCRC(String[] strGroup) {
        int start = strGroup.length - 4;
        int end = strGroup.length - 3;
        crc = BaseCommand.getContent(strGroup, start, end);
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public String getSlaveAddress() {
        return slaveAddress;
    }

    public String getValueLength() {
        return valueLength;
    }

    public String[] getValues() {
        return values;
    }
}
