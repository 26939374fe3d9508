package com.draradex.localControl.invt_ble.bean.item;

import java.io.Serializable;

/**
 * An allowed input interval, bounds included, in display units.
 */
public final class InputRangeEntity implements Serializable {
    private double min;
    private double max;

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }
}
