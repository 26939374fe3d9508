/*
 * Maps integer keys to option labels. In a parcel they follow Range's kind tag as a count and then
 * key/label pairs, and the Parcel constructor reads them back in that order.
 */
package com.draradex.localmodelibrary2.bean.item.range;

import android.os.Parcel;
import android.util.SparseArray;

/**
 * Options by key: the register value (single choice) or the bit index (multiple choice).
 */
public class OptionRange extends Range {

    /**
     * This initializer gives the Parcel constructor an empty map to fill; the public constructor
     * replaces it with the caller's map.
     */
    private SparseArray<String> options = new SparseArray<>();

    public OptionRange(SparseArray<String> options) {
        this.options = options;
    }

    OptionRange(Parcel in) {
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            options.put(in.readInt(), in.readString());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(options.size());
        for (int i = 0; i < options.size(); i++) {
            dest.writeInt(options.keyAt(i));
            dest.writeString(options.valueAt(i));
        }
    }

    public SparseArray<String> getOptions() {
        return options;
    }
}
