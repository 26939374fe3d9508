package com.draradex.local.east_8306.base.model.bean.item;

import java.io.Serializable;

/** An allowed input interval, in shown units. */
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
