/*
 * Both bounds are final and set once by the constructor, so an instance never changes once built.
 */
package com.draradex.sdrlocalmode.model;

/**
 * An input interval in display units.
 */
public class ValueRange {

    private final double minValue;
    private final double maxValue;

    public ValueRange(double minValue, double maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public double getMinValue() {
        return minValue;
    }

    public double getMaxValue() {
        return maxValue;
    }
}
