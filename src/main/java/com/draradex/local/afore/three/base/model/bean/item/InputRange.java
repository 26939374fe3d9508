/*
 * Holds an allowed input interval as two doubles, min and max, and moves it between components
 * through an Android Parcel.
 */
package com.draradex.local.afore.three.base.model.bean.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能：输入范围。The same class as the single-phase one.
 */
public final class InputRange implements Parcelable {

    /**
     * Reads min before max, the same order writeToParcel writes them; changing either side alone
     * would swap the two bounds.
     */
    protected InputRange(Parcel in) {
        min = in.readDouble();
        max = in.readDouble();
    }

    public static final Creator<InputRange> CREATOR = new Creator<InputRange>() {
        @Override
        public InputRange createFromParcel(Parcel in) {
            return new InputRange(in);
        }

        @Override
        public InputRange[] newArray(int size) {
            return new InputRange[size];
        }
    };

    private double min;

    private double max;

    /**
     * Nothing here checks that min is not above max.
     */
    public InputRange(double min, double max) {
        this.min = min;
        this.max = max;
    }

    public double getMax() {
        return max;
    }

    public double getMin() {
        return min;
    }

    @Override
    public int describeContents() {
        // The object holds only two doubles and no file descriptors, so no content flags are
        // reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(min);
        parcel.writeDouble(max);
    }
}
