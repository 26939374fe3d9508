/*
 * Parses a write reply the same positional way: after upper-casing and TextUtil.split at width 2,
 * pieces 25 and 26 are slave address and function code, 27 to 28 the address, 29 to 30 the address
 * count, and data.length - 4 to data.length - 3 the CRC, all joined back as the field.
 */
package com.draradex.localmode.dy.instruction.reply.business;

import com.draradex.localmode.dy.instruction.base.BusinessField;
import com.draradex.localmodelibrary2.util.TextUtil;

public final class ReplyOfWriteBusinessField extends BusinessField {

    private String slaveAddress;//从机地址
    private String functionCode;//功能码
    private String address;
    private String addressSize;
    private String crc;

    public ReplyOfWriteBusinessField(String order) {
        String content = order.toUpperCase();
        String[] data = TextUtil.split(content, 2);
        // An empty split returns with every field null and no field set.
        if (TextUtil.isEmpty(data)) {
            return;
        }
        slaveAddress = data[25];
        functionCode = data[26];
        address = TextUtil.getContent(data, 27, 28);
        addressSize = TextUtil.getContent(data, 29, 30);
        setCRC(data);
        setField(slaveAddress + functionCode + address + addressSize + crc);
    }

    private void setCRC(String[] data) {
        crc = TextUtil.getContent(data, data.length - 4, data.length - 3);
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public String getSlaveAddress() {
        return slaveAddress;
    }
}
