/*
 * Base for outgoing commands: stores the first and last register address as decimal ints and
 * derives the register count and the hex forms that subclasses put into their payload. Subclasses
 * build that payload in getScopeContent and store its CRC through setCRC16.
 */
package com.draradex.localmode.deye_5411_full.bean.command.base;

import com.draradex.localmode.deye_5411_full.util.HexConversionUtils;

public abstract class SendInstructions {
    protected String crc16;
    protected int endAddress;
    protected int registerSize;
    protected int startAddress;

    public SendInstructions(int startAddress, int endAddress) {
        this.startAddress = startAddress;
        this.endAddress = endAddress;
        // Both ends are inclusive: start 0x10 and end 0x12 give 0x12 - 0x10 + 1 = 3, and equal
        // addresses give 1.
        this.registerSize = endAddress - startAddress + 1;
    }

    public String getStartAddressHEX() {
        return HexConversionUtils.decToHex_U16(startAddress);
    }

    public String getEndAddressHEX() {
        return HexConversionUtils.decToHex_U16(endAddress);
    }

    public String getRegisterSizeHex() {
        int registerSize = endAddress - startAddress + 1;
        return HexConversionUtils.decToHex_U16(registerSize);
    }

    public abstract String getScopeContent();

    public String getCRC16() {
        return crc16;
    }

    public int getEndAddress() {
        return endAddress;
    }

    public int getRegisterSize() {
        return endAddress - startAddress + 1;
    }

    public int getStartAddress() {
        return startAddress;
    }

    public void setCRC16(String crc16) {
        this.crc16 = crc16;
    }
}
