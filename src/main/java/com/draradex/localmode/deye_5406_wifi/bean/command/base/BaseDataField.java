/*
 * Wraps a business field and prints it as upper-case hex; toString reads the stored field
 * directly, so setBusinessField must be called first.
 */
package com.draradex.localmode.deye_5406_wifi.bean.command.base;

public class BaseDataField {
    private BaseBusinessField baseBusinessField;

    @Override
    public String toString() {
        return this.baseBusinessField.getField().toUpperCase();
    }

    public final BaseBusinessField getBusinessField() {
        return baseBusinessField;
    }

    public final void setBusinessField(BaseBusinessField bField) {
        this.baseBusinessField = bField;
    }
}
