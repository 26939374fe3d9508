package com.draradex.local.syl3005.instruction.base;

/**
 * The Modbus part of a data field, held as hex text.
 */
public class BusinessField {
    private String field;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }
}
