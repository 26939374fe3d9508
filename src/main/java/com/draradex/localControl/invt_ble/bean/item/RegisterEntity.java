package com.draradex.localControl.invt_ble.bean.item;

import java.io.Serializable;

/**
 * A register: its address as 4 hex characters and its last read value (4 hex characters).
 */
public final class RegisterEntity implements Serializable {
    private String address;
    private String value;

    public String getAddress() {
        return address;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
