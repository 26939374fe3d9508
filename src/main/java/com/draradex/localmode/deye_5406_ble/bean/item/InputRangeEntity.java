package com.draradex.localmode.deye_5406_ble.bean.item;

import java.io.Serializable;

/** An inclusive range an input value may take. */
public class InputRangeEntity implements Serializable {
    private double min;
    private double max;

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }
}
