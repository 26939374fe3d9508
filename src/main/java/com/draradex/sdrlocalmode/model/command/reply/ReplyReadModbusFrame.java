/*
 * Parses a read reply from an array of element strings. Elements 25, 26 and 27 give the slave
 * address, function code and value length, the value follows from element 28, and the CRC is taken
 * from elements length-4 through length-3.
 */
package com.draradex.sdrlocalmode.model.command.reply;

import com.draradex.sdrlocalmode.model.command.base.BaseModbusFrame;
import com.draradex.sdrlocalmode.util.HexadecimalUtil;
import com.draradex.sdrlocalmode.util.TextUtil;

/** 回复读指令-数据帧 */
public final class ReplyReadModbusFrame extends BaseModbusFrame {
    private String valueLength;
    private String value;

    public ReplyReadModbusFrame(String[] response) {
        setSlaveAddress(response[25]);
        setFunctionCode(response[26]);
        // Must run before setValue, which converts valueLength with
        // hexadecimalToDecimalismUnsigned to find its last element, so a length of 4 takes
        // elements 28 through 31.
        setValueLength(response);
        setValue(response);
        setCrc(TextUtil.getContentFromBytes(response, response.length - 4, response.length - 3));
    }

    private void setValueLength(String[] response) {
        valueLength = response[27];
    }

    private void setValue(String[] response) {
        value = TextUtil.getContentFromBytes(response, 28, 27 + HexadecimalUtil.hexadecimalToDecimalismUnsigned(valueLength));
    }

    public String getBusiness() {
        return getSlaveAddress()+getFunctionCode()+valueLength+value;
    }

    public String getValue() {
        return value;
    }

    public String getValueLength() {
        return valueLength;
    }
}
