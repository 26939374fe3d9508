/*
 * Parses a read reply by upper-casing it, splitting it with TextUtil.split at width 2, and picking
 * pieces by fixed position: slave address at 25, function code at 26, value length at 27, value
 * from 28 to data.length - 5, and CRC from data.length - 4 to data.length - 3. These pieces are
 * joined back as the field.
 */
package com.draradex.localmode.dy.instruction.reply.business;

import com.draradex.localmode.dy.instruction.base.BusinessField;
import com.draradex.localmodelibrary2.util.TextUtil;

public final class ReplyOfReadBusinessField extends BusinessField {

    private String slaveAddress;//从机地址
    private String functionCode;//功能码
    private String valueLength;//值长度
    private String value;
    private String crc;

    public ReplyOfReadBusinessField(String order) {
        String content = order.toUpperCase();
        String[] data = TextUtil.split(content, 2);
        // An empty split leaves every field null and setField uncalled; a non-empty split with
        // fewer than 28 pieces throws ArrayIndexOutOfBoundsException.
        if (TextUtil.isEmpty(data)) {
            return;
        }
        slaveAddress = data[25];
        functionCode = data[26];
        valueLength = data[27];
        setValue(data);
        setCRC(data);
        setField(slaveAddress + functionCode + valueLength + value + crc);
    }

    private void setValue(String[] data) {
        value = TextUtil.getContent(data, 28, data.length - 5);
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

    public String getValue() {
        return value;
    }

    public String getValueLength() {
        return valueLength;
    }
}
