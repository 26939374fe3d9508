package com.draradex.localmode.deye_5406_ble.bean.item;

import java.io.Serializable;

/** One register of an item: its hex address and the hex value last read (empty until read). */
public class RegisterEntity implements Serializable {
    private String address;
    private String value = "";

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
