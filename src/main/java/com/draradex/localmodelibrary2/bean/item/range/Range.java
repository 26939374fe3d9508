package com.draradex.localmodelibrary2.bean.item.range;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A value range of an item. It is parcelled with a leading kind so that CREATOR rebuilds the right
 * subclass.
 */
public abstract class Range implements Parcelable {

    private static final int KIND_INPUT = 1;
    private static final int KIND_OPTION = 2;

    public static final Creator<Range> CREATOR = new Creator<Range>() {
        @Override
        public Range createFromParcel(Parcel in) {
            return in.readInt() == KIND_INPUT ? new InputRange(in) : new OptionRange(in);
        }

        @Override
        public Range[] newArray(int size) {
            return new Range[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this instanceof InputRange ? KIND_INPUT : KIND_OPTION);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
