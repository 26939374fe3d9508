/*
 * Describes a register address range, from startAddress to endAddress, together with its read and
 * write codes. The addresses are stored as plain ints. The two hex getters render them through
 * HexConversionUtils.decToHex_U16 when an instruction needs the hex form.
 */
package com.draradex.localmode.daqin_b50d.entity;

import com.draradex.localmode.daqin_b50d.util.HexConversionUtils;

import java.io.Serializable;

public class InstructionGroup implements Serializable {
    private int endAddress;
    private String readCode;
    private int startAddress;
    private String writeCode;

    /**
     * The hex text is not stored. It is computed again from the int on each call, so a later
     * setStartAddress shows up here at once.
     */
    public String getStartHexAddress() {
        return HexConversionUtils.decToHex_U16(startAddress);
    }

    public String getEndHexAddress() {
        return HexConversionUtils.decToHex_U16(endAddress);
    }

    public int getEndAddress() {
        return endAddress;
    }

    public String getReadCode() {
        return readCode;
    }

    public int getStartAddress() {
        return startAddress;
    }

    public String getWriteCode() {
        return writeCode;
    }

    public void setEndAddress(int endAddress) {
        this.endAddress = endAddress;
    }

    public void setReadCode(String readCode) {
        this.readCode = readCode;
    }

    public void setStartAddress(int startAddress) {
        this.startAddress = startAddress;
    }

    public void setWriteCode(String writeCode) {
        this.writeCode = writeCode;
    }
}
