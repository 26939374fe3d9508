package com.draradex.localControl.invt_ble.bean.item;

import java.io.Serializable;

/**
 * One option: the register value (or bit) and its text.
 */
public final class OptionRangeEntity implements Serializable {
    private int key;
    private String value;

    public int getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
