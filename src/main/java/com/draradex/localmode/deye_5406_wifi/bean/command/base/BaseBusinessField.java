package com.draradex.localmode.deye_5406_wifi.bean.command.base;

/** The Modbus part of a logger frame, kept as hex text. */
public abstract class BaseBusinessField {
    private String field = "";

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    @Override
    public String toString() {
        return field;
    }
}
