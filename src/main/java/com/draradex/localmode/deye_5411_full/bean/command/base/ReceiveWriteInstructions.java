/*
 * Adds the start address and register count echoed in a write reply, kept as hex text and offered
 * as decimal ints.
 */
package com.draradex.localmode.deye_5411_full.bean.command.base;

import android.text.TextUtils;

import com.draradex.localmode.deye_5411_full.util.HexConversionUtils;

public class ReceiveWriteInstructions extends ReceiveInstructions {
    protected String regSize = "";
    protected String startAddress = "";

    public int getStartAddressDec() {
        // An empty field, as left when the reply was empty and parsing was skipped, gives 0
        // instead of being passed to the hex parser.
        if (TextUtils.isEmpty(startAddress)) {
            return 0;
        }
        return HexConversionUtils.hexToDec_U16(startAddress);
    }

    public int getRegSizeDec() {
        if (TextUtils.isEmpty(regSize)) {
            return 0;
        }
        return HexConversionUtils.hexToDec_U16(regSize);
    }

    public String getRegSize() {
        return regSize;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setRegSize(String regSize) {
        this.regSize = regSize;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

}
