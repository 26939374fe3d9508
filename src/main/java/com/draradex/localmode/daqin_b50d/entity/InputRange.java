package com.draradex.localmode.daqin_b50d.entity;

import java.io.Serializable;

/** An inclusive range an input value may take. */
public class InputRange implements Serializable {
    private double min;
    private double max;

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }
}
