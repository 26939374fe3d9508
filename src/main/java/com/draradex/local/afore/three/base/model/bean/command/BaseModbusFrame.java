/*
 * Holds the fields of a Modbus-style frame as hex strings with default values and joins them into
 * the text that is sent. The CRC is not computed here: getScopeOfCRC gives the string to compute
 * it over, and the caller has to store the result with setCRC before toSendString or toString is
 * called. toSendString escapes address, time, function code, value and CRC together, and toString
 * wraps that result with the start and end fields. effective and errorMsg are only stored here.
 */
package com.draradex.local.afore.three.base.model.bean.command;

import com.draradex.local.afore.three.base.util.EscapeUtils;

/**
 * Modbus指令：
 * 起始符 + 逻辑地址 + time + 功能码 + 值 + CRC + 结束符
 */
public class BaseModbusFrame {

    private String address = "0001";
    private String crc = "";
    private String end = "03";
    /**
     * Null until a subclass or a class in the same package calls the protected setter.
     */
    private String errorMsg;
    private String functionCode = "";
    private String start = "02";
    private String time = "0001";
    private String value = "";
    private boolean effective = false;

    /**
     * The CRC field is left out because this string is the input for computing the CRC.
     */
    protected String getScopeOfCRC() {
        return address + time + functionCode + value;
    }

    protected String getScopeOfEscape() {
        return (address + time + functionCode + value + crc).toUpperCase();
    }

    @Override
    public String toString() {
        // Start and end are added after escaping, so they are never escaped.
        return (start + toSendString() + end).toUpperCase();
    }

    public String toSendString() {
        return EscapeUtils.escapeSendCommand(getScopeOfEscape()).toUpperCase();
    }

    //----------------------------------------setting、getting-------------------------------------------
    public String getAddress() {
        return address;
    }

    public String getCRC() {
        return crc;
    }

    public String getEnd() {
        return end;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public String getStart() {
        return start;
    }

    public String getTime() {
        return time;
    }

    public String getValue() {
        return value;
    }

    public boolean isEffective() {
        return effective;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCRC(String crc) {
        this.crc = crc;
    }

    public void setEffective(boolean effective) {
        this.effective = effective;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    protected void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
