/*
 * Item holds one device setting: its register range, how to parse the raw value (parser rule,
 * ratio, value type, option labels, unit) and display state (view value, loading, changed). It is
 * made only through the nested Builder, whose constructor copy leaves viewValue null and both
 * flags false. Builder.ratio turns 0 into 1.0 and Builder.unit turns null into "". After build,
 * the register, options and display state can still change, and ReadItemValueModel swaps the
 * register while it reads the version.
 */
package com.draradex.localmode.invt.bean;

import android.util.SparseArray;

import java.util.List;

public class Item {

    private int index;
    private Register register;
    /**
     * ReadItemValueModel reads rule 0 as text, 1 and 3 as unsigned, and 2 and 4 as signed.
     */
    private int parserRule;
    /**
     * Multiplier applied to the raw integer; it stays 0.0 if Builder.ratio is never called.
     */
    private double ratio;

    /**
     * ReadItemValueModel.parsing treats 0 as a number, 1 as an option label and 2 as a time.
     */
    private int valueType;

    private String title;
    private List<ValueRange> valueRanges;

    public SparseArray<String> getOptions() {
        return options;
    }

    public void setOptions(SparseArray<String> options) {
        this.options = options;
    }

    /**
     * Maps the raw unsigned register value to the label shown for it.
     */
    private SparseArray<String> options;
    private String unit;

    /**
     * Null until setViewValue is first called; after that it is never null.
     */
    private String viewValue;
    private boolean loading;
    private boolean changed;

    /**
     * The list and SparseArray references are shared with the builder, not copied.
     */
    private Item(Builder builder) {
        this.index = builder.index;
        this.title = builder.title;
        this.register = builder.register;
        this.parserRule = builder.parserRule;
        this.ratio = builder.ratio;
        this.valueType = builder.valueType;
        this.valueRanges = builder.valueRanges;
        this.options = builder.options;
        this.unit = builder.unit;
    }

    public int getIndex() {
        return index;
    }

    public int getParserRule() {
        return parserRule;
    }

    public double getRatio() {
        return ratio;
    }

    public Register getRegister() {
        return register;
    }

    public String getTitle() {
        return title;
    }

    /**
     * 该选项是否支持负数
     */
    public boolean isAllowMinus() {
        // parser rules 2 and 4 are signed
        return parserRule == 2 || parserRule == 4;
    }

    public String getUnit() {
        return unit;
    }

    public List<ValueRange> getValueRanges() {
        return valueRanges;
    }

    public int getValueType() {
        return valueType;
    }

    public String getViewValue() {
        return viewValue;
    }

    /**
     * 是否加载中
     */
    public boolean isLoading() {
        return loading;
    }

    /**
     * 是否改变
     */
    public boolean isChanged() {
        return changed;
    }


    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * ReadItemValueModel points the item at 0x1062 for the second version read and then restores
     * the saved register.
     */
    public void setRegister(Register register) {
        this.register = register;
    }

    public void setViewValue(String viewValue) {
        this.viewValue = viewValue == null ? "" : viewValue;
    }

    public static class Builder {

        private int index;
        private Register register;
        private int parserRule;
        private double ratio;

        private int valueType;

        private String title;
        private List<ValueRange> valueRanges;
        private SparseArray<String> options;
        private String unit;

        public Builder index(int index) {
            this.index = index;
            return this;
        }

        public Builder options(SparseArray<String> options) {
            this.options = options;
            return this;
        }

        public Builder parserRule(int parserRule) {
            this.parserRule = parserRule;
            return this;
        }

        public Builder ratio(double ratio) {
            // A zero ratio would make every reading 0, so 1.0 is used instead; raw 250 with ratio
            // 0 then shows 250.
            this.ratio = ratio == 0 ? 1.0 : ratio;
            return this;
        }

        public Builder register(Register register) {
            this.register = register;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder unit(String unit) {
            this.unit = unit == null ? "" : unit;
            return this;
        }

        public Builder valueRanges(List<ValueRange> valueRanges) {
            this.valueRanges = valueRanges;
            return this;
        }

        public Builder valueType(int valueType) {
            this.valueType = valueType;
            return this;
        }

        public Item build() {
            return new Item(this);
        }

    }
}
