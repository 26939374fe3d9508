/*
 * Mutable holder for one conversion result: the scaled value, the carry divisor as a double, the
 * suffix text for that carry, and the unit text.
 */
package com.draradex.commonutil.unitutil;

import java.math.BigDecimal;

public class ValueUnitBean {

    private BigDecimal value;
    private double carry;
    private String carryStr;
    private String unit;
    /**
     * This constructor leaves carry at 0.0 and carryStr null, so getCarryStr returns null for
     * beans made this way.
     */
    public ValueUnitBean(BigDecimal value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    public ValueUnitBean(BigDecimal value, String unit, double carry, String carryStr) {
        this.value = value;
        this.unit = unit;
        this.carry = carry;
        this.carryStr = carryStr;
    }

    public double getCarry() {
        return carry;
    }

    public String getCarryStr() {
        return carryStr;
    }

    public String getUnit() {
        return unit;
    }

    public BigDecimal getValue() {
        return value;
    }

    public void setCarry(double carry) {
        this.carry = carry;
    }

    public void setCarryStr(String carryStr) {
        this.carryStr = carryStr;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }
}
