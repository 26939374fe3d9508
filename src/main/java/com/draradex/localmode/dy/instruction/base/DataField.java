/*
 * Wraps one BusinessField and renders it as the upper-cased field string that Instruction splices
 * into a frame.
 */
package com.draradex.localmode.dy.instruction.base;

public class DataField {

    private BusinessField businessField;

    @Override
    public String toString() {
        // Throws NullPointerException if no BusinessField has been set.
        return businessField.getField().toUpperCase();
    }

    public final BusinessField getBusinessField() {
        return businessField;
    }

    public final void setBusinessField(BusinessField businessField) {
        this.businessField = businessField;
    }
}
