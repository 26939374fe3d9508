package com.draradex.local.syw.base.model.bean.item;

import java.io.Serializable;

/** One 16-bit register: its address and its value, both as hex text. */
public class Register implements Serializable {
    private String address = "";
    private String value = "";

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
