/*
 * Parcels a range as a count followed by key/label pairs. A Range that is not an OptionRange
 * writes a count of zero. CREATOR always rebuilds an OptionRange, so a plain Range comes back as
 * an OptionRange with no options.
 */
package com.draradex.localmodelibrary.bean.item.range;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

/**
 * A value range of an item; parcelled as its options so that CREATOR can rebuild it.
 */
public class Range implements Parcelable {

    public static final Creator<Range> CREATOR = new Creator<Range>() {
        @Override
        public Range createFromParcel(Parcel in) {
            SparseArray<String> options = new SparseArray<>();
            // The count is read once and the loop runs that many times; a count of zero gives an
            // empty map.
            for (int i = in.readInt(); i > 0; i--) {
                options.put(in.readInt(), in.readString());
            }
            return new OptionRange(options);
        }

        @Override
        public Range[] newArray(int size) {
            return new Range[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        SparseArray<String> options = this instanceof OptionRange ? ((OptionRange) this).getOptions() : new SparseArray<>();
        dest.writeInt(options.size());
        for (int i = 0; i < options.size(); i++) {
            dest.writeInt(options.keyAt(i));
            dest.writeString(options.valueAt(i));
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
