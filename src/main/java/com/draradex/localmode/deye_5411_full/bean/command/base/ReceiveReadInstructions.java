package com.draradex.localmode.deye_5411_full.bean.command.base;

/** A read reply: the common reply parts plus the byte count of the values. */
public class ReceiveReadInstructions extends ReceiveInstructions {
    protected String valueLen = "";

    public String getValueLen() {
        return valueLen;
    }

    public void setValueLen(String valueLen) {
        this.valueLen = valueLen;
    }
}
