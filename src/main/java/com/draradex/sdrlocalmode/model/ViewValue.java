/*
 * Describes how a value is shown and bounded: numeric ranges, option labels keyed by int, a rate
 * and a unit, plus the current value text. Builder supplies everything except that text, which is
 * set afterwards through setValue.
 */
package com.draradex.sdrlocalmode.model;

import android.util.SparseArray;

import com.draradex.sdrlocalmode.util.TextUtil;

import java.util.ArrayList;
import java.util.List;

public class ViewValue {
    private double rate;
    private List<ValueRange> valueRanges;
    private SparseArray<String> optionValues;
    private String unit;
    private String value;

    private ViewValue(Builder builder) {
        this.valueRanges = builder.valueRanges;
        this.optionValues = builder.optionValues;
        this.rate = builder.rate;
        this.unit = builder.unit;
    }

    /**
     * Returns true at the first range whose minimum is below zero, so ranges with minimums 0 and
     * -10 give true, and an empty range list gives false.
     */
    public boolean isAllowMinus() {
        for (ValueRange valueRange : valueRanges) {
            double min = valueRange.getMinValue();
            if (min < 0) {
                return true;
            }
        }
        return false;
    }

    public SparseArray<String> getOptionValues() {
        return optionValues;
    }

    public double getRate() {
        return rate;
    }

    public String getUnit() {
        return unit;
    }

    public String getValue() {
        return value;
    }

    public List<ValueRange> getValueRanges() {
        return valueRanges;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Starts from an empty range list, an empty option array, a rate of 1.0 and a default unit.
     * The range, option and unit setters keep that default whenever TextUtil.isEmpty reports the
     * argument empty, so passing an empty list leaves the builder's own list in place.
     */
    public static class Builder {
        private List<ValueRange> valueRanges = new ArrayList<ValueRange>();
        private SparseArray<String> optionValues = new SparseArray<>();
        private double rate = 1.0;
        private String unit= "";

        public Builder valueRanges(List<ValueRange> valueRanges) {
            if (!TextUtil.isEmpty(valueRanges)) {
                this.valueRanges = valueRanges;
            }
            return this;
        }

        public Builder optionValues(SparseArray<String> optionValues) {
            if (!TextUtil.isEmpty(optionValues)) {
                this.optionValues = optionValues;
            }
            return this;
        }

        public Builder rate(double rate) {
            this.rate = rate;
            return this;
        }

        public Builder unit(String unit) {
            if (!TextUtil.isEmpty(unit)) {
                this.unit = unit;
            }
            return this;
        }

        public ViewValue build() {
            return new ViewValue(this);
        }
    }
}
