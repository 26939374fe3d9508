/*
 * Wraps a BusinessField and renders it as its field text in upper case, the form that Instruction
 * splices into a frame.
 */
package com.draradex.local.syl3005.instruction.base;

public class DataField {

    private BusinessField businessField;

    @Override
    public String toString() {
        return businessField.getField().toUpperCase();
    }

    public final BusinessField getBusinessField() {
        return businessField;
    }

    public final void setBusinessField(BusinessField businessField) {
        this.businessField = businessField;
    }
}
