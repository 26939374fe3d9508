/*
 * Holds a register start and end address, fixed when built, and a string value that is null until
 * setValue is called.
 */
package com.draradex.localmode.invt.bean;

/**
 * 寄存器地址
 */

public class Register {

    private int startAddress;
    private int endAddress;

    private String value;

    public Register(int startAddress, int endAddress) {
        this.startAddress = startAddress;
        this.endAddress = endAddress;
    }

    public int getEndAddress() {
        return endAddress;
    }

    public int getStartAddress() {
        return startAddress;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
