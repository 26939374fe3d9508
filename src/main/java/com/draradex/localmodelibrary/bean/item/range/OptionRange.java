package com.draradex.localmodelibrary.bean.item.range;

import android.util.SparseArray;

/**
 * Options by key: the register value or the bit index.
 */
public class OptionRange extends Range {

    private final SparseArray<String> options;

    public OptionRange(SparseArray<String> options) {
        this.options = options;
    }

    public SparseArray<String> getOptions() {
        return options;
    }
}
