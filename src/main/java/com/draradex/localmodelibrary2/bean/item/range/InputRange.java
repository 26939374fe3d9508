/*
 * Keeps a closed interval: isOutOfRange is true only below min or above max, so both bounds are
 * accepted. The parcel holds Range's kind tag, then min and max.
 */
package com.draradex.localmodelibrary2.bean.item.range;

import android.os.Parcel;

/**
 * The allowed input interval, bounds included, in display units.
 */
public class InputRange extends Range {

    private double min;

    private double max;

    public InputRange(double min, double max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Package-private, so it is meant for Range.CREATOR, which has already read the kind tag.
     */
    InputRange(Parcel in) {
        min = in.readDouble();
        max = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(min);
        dest.writeDouble(max);
    }

    public double getMin() {
        return min;
    }

    public double getMax() {
        return max;
    }

    public boolean isOutOfRange(double value) {
        return value < min || value > max;
    }
}
