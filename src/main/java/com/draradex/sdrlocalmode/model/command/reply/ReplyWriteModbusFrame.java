package com.draradex.sdrlocalmode.model.command.reply;

import com.draradex.sdrlocalmode.model.command.base.BaseModbusFrame;
import com.draradex.sdrlocalmode.util.TextUtil;

/** 回复写指令-数据帧 */
public final class ReplyWriteModbusFrame extends BaseModbusFrame {
    // 启动地址
    private String startAddress;
    // 数据个数 N，即写入寄存器的个数
    private String addressSize;

    /**
     * Same layout as the read reply: 25 is the slave address and 26 the function code. The start
     * address is elements 27 and 28, the size is elements 29 and 30, and the CRC is elements
     * length-4 and length-3.
     */
    public ReplyWriteModbusFrame(String[] response) {
        setSlaveAddress(response[25]);
        setFunctionCode(response[26]);
        setStartAddress(response);
        setAddressSize(response);
        setCrc(TextUtil.getContentFromBytes(response, response.length - 4, response.length - 3));
    }

    private void setStartAddress(String[] response) {
        startAddress = response[27] + response[28];
    }

    private void setAddressSize(String[] response) {
        addressSize = response[29] + response[30];
    }

    public String getBusiness() {
        return getSlaveAddress() + getFunctionCode() + startAddress + addressSize;
    }

    public String getAddressSize() {
        return addressSize;
    }

    public String getStartAddress() {
        return startAddress;
    }
}
