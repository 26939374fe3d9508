package com.draradex.local.east_8306.base.model.bean.item;

import java.io.Serializable;

/** One 16-bit register: its address and its value, both as hex text (the value is "" until read). */
public class Register implements Serializable {
    private String address = "";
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
