/*
 * One register: an int address, default 0, and a string value, default "". The address can also be
 * read as hex text.
 */
package com.draradex.localmode.daqin_b50d.entity;

import com.draradex.localmode.daqin_b50d.util.HexConversionUtils;

import java.io.Serializable;

/**
 * 寄存器实体类
 */
public final class Register implements Serializable {
    private int address = 0;
    private String value = "";

    public Register() {
    }

    public String getHexAddress() {
        return HexConversionUtils.decToHex_U16(address);
    }

    public int getAddress() {
        return address;
    }

    public String getValue() {
        // setValue accepts null, but this getter turns null into "", so callers never receive
        // null.
        return null == value ? "" : value;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
