/*
 * Holder for a frame's data field; its text form is the attached business field's content in upper
 * case, so a business field must be set before toString is called.
 */
package com.draradex.localmode.fsy.order.base;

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
