/*
 * Parses a read-reply frame held as hex text. The text is split into two-character bytes. Bytes
 * 25, 26 and 27 give the slave address, function code and value length. The data runs from byte 28
 * to five bytes before the end and is cut into four-character values. The two bytes after the data
 * form the CRC, and the last two bytes are not kept. toString joins the parsed parts back
 * together, uppercased.
 */
package com.draradex.localmode.daqin_b50d.instruction.reply;

import com.draradex.localmode.daqin_b50d.instruction.BaseInstruction;
import com.draradex.localmode.daqin_b50d.instruction.BaseModbusField;

/**
 * 读取modbus码的回复对应域
 */
public final class ReplyOfReadModbusField extends BaseModbusField {
    private String slaveAddress;
    private String functionCode;
    private String valueLength;
    private String[] values;
    private String crc;

    /**
     * A null reply throws at toUpperCase. Empty or odd-length text makes split return null, so
     * every field stays null. The frame needs at least 28 bytes, or strs[27] throws.
     */
    public ReplyOfReadModbusField(String reply) {
        String[] strs = BaseInstruction.split(reply.toUpperCase(), 2);
        /* 如果modbus域为空，则不进行解析 */
        if (null == strs || 0 == strs.length) {
            return;
        }
        this.setSlaveAddress(strs);
        this.setFunctionCode(strs);
        this.setValueLength(strs);
        this.setValues(strs);
        this.setCRC(strs);
    }

    private void setSlaveAddress(String[] strs) {
        this.slaveAddress = strs[25];
    }
    private void setFunctionCode(String[] strs) {
        this.functionCode = strs[26];
    }
    private void setValueLength(String[] strs) {
        this.valueLength = strs[27];
    }
    private void setValues(String[] strs) {
        /* 转换的时候只需要数据部分 */
        String _allValues = BaseInstruction.getContent(strs, 28, (strs.length-5));
        // values is set only when the data holds an even number of bytes. A 36-byte frame gives
        // data bytes 28 to 31: eight characters, so two values. A 35-byte frame gives three bytes,
        // and values stays null. Below 33 bytes, getContent gets start > end and values stays
        // null.
        this.values = BaseInstruction.split(_allValues, 4);
    }
    /**
     * Returns "" when there are no values, so toString never prints "null" for this part.
     */
    private String getAllValues() {
        if (null == values || 0 == values.length) {
            return "";
        }
        StringBuilder _temp = new StringBuilder();
        for (String value : values) {
            _temp.append(value);
        }
        return _temp.toString();
    }
    private void setCRC(String[] strs) {
        // The CRC is indices length-4 and length-3. For a 36-byte frame that is bytes 32 and 33.
        this.crc = BaseInstruction.getContent(strs, strs.length-4, strs.length-3);
    }

    @Override
    public String toString() {
        return (slaveAddress +
                functionCode +
                valueLength +
                getAllValues() +
                crc).toUpperCase();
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
