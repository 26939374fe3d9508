/*
 * Parses the reply to a write request from the whole frame's hex string by fixed byte offsets. It
 * stores slave address, function code, two-byte address, two-byte size and CRC as its business
 * field.
 */
package com.draradex.localmode.deye_5406_wifi.bean.command.reply.business;

import com.draradex.localmode.deye_5406_wifi.bean.command.base.BaseBusinessField;
import com.draradex.localmode.deye_5406_wifi.bean.command.base.BaseCommand;

/**
 * “写操作”时，应答帧的业务域部分
 *
 */
public final class ReplyOfWriteBusinessField extends BaseBusinessField {

    /**
     * 从站地址
     */
    private String slaveAddress;
    /**
     * 功能码
     */
    private String functionCode;

    private String address;

    private String addressSize;

    private String crc;

    public ReplyOfWriteBusinessField(String field) {
        String[] strGroup = BaseCommand.split(field.toUpperCase(), 2);

        if (strGroup == null || strGroup.length == 0)
            return;

        // Byte 25 is the slave address, 26 the function code, 27–28 the address and 29–30 the
        // size, both ranges inclusive; shorter input throws.
        int index = 25;

        slaveAddress = strGroup[index++];
        functionCode = strGroup[index++];

        int start = index;
        int end = index + 1;
        address = BaseCommand.getContent(strGroup, start, end);
        index = end + 1;

        start = index;
        end = index + 1;
        addressSize = BaseCommand.getContent(strGroup, start, end);

        setCRC(strGroup);

        // 设置自身
        setField(slaveAddress + functionCode + address + addressSize + crc);
    }

    private void setCRC(String[] strGroup) {
        // The CRC is the fourth- and third-last bytes; the final two bytes are not read.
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
}
