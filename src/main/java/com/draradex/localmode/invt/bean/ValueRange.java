package com.draradex.localmode.invt.bean;

/** An inclusive range an item's value may take. */
public class ValueRange {
    private final double min;
    private final double max;

    public ValueRange(double min, double max) {
        this.min = min;
        this.max = max;
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }
}
