package com.draradex.localmode.fsy.order.base;

/** The Modbus part of a logger frame, kept as hex text. */
public abstract class BusinessField {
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
