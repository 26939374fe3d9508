/*
 * Data portion of an instruction, written into the instruction text by toString as its business
 * field's string in upper case.
 */
package com.draradex.local.invt8404.instruction.base;

public class DataField {
    private BusinessField businessField;

    @Override
    public String toString() {
        // businessField must be set before this runs.
        return businessField.getField().toUpperCase();
    }

    public final BusinessField getBusinessField() {
        return businessField;
    }

    public final void setBusinessField(BusinessField businessField) {
        this.businessField = businessField;
    }
}
