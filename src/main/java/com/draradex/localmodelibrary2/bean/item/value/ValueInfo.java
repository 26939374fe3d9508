/*
 * Carries one parameter's display settings (interaction type, parser rule, ratio, ranges, unit)
 * together with the view strings derived from them, and passes between Android components as a
 * Parcelable. The parcel constructor reads the fields in exactly the order writeToParcel writes
 * them, so the two must always change together. getRatio reports a stored zero as 1, and setUnit
 * turns null into an empty string, so callers that divide by the ratio or append the unit never
 * get zero or null from these getters.
 */
package com.draradex.localmodelibrary2.bean.item.value;

import android.os.Parcel;
import android.os.Parcelable;

import com.draradex.localmodelibrary2.bean.item.range.Range;

import java.util.ArrayList;
import java.util.List;

/**
 * 参数（用于存放参数的交互类型、范围和数据）
 */
public class ValueInfo implements Parcelable {

    public static final Creator<ValueInfo> CREATOR = new Creator<ValueInfo>() {
        @Override
        public ValueInfo createFromParcel(Parcel in) {
            return new ValueInfo(in);
        }

        @Override
        public ValueInfo[] newArray(int size) {
            return new ValueInfo[size];
        }
    };

    /**
     * 交互类型
     */
    private int interactionType;

    /**
     * 解析规则
     */
    private int parserRule;

    /**
     * 倍率（默认 1）
     */
    private double ratio = 1;

    /**
     * 范围
     */
    private List<Range> ranges = new ArrayList<>();

    /**
     * 单位（分空字符串和单位文字，空字符串则代表无单位）
     */
    private String unit = "";

    /**
     * 可视化数据列表
     */
    private List<String> viewValues;

    /**
     * Leaves ratio at 1, ranges as an empty list, unit empty and viewValues null until something
     * sets them.
     */
    public ValueInfo() {
    }

    protected ValueInfo(Parcel in) {
        interactionType = in.readInt();
        parserRule = in.readInt();
        ratio = in.readDouble();
        ranges = in.createTypedArrayList(Range.CREATOR);
        unit = in.readString();
        viewValues = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(interactionType);
        dest.writeInt(parserRule);
        dest.writeDouble(ratio);
        dest.writeTypedList(ranges);
        dest.writeString(unit);
        dest.writeStringList(viewValues);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    //<editor-fold desc="Getter">

    /**
     * 获取交互类型
     *
     * @return 交互类型
     */
    public int getInteractionType() {
        return interactionType;
    }

    /**
     * 获取解析规则
     *
     * @return 解析规则
     */
    public int getParserRule() {
        return parserRule;
    }

    /**
     * 获取范围
     *
     * @return 范围
     */
    public List<Range> getRanges() {
        return ranges;
    }

    /**
     * 获取倍率
     *
     * @return 倍率
     */
    public double getRatio() {
        // A zero ratio would make every scaled value 0 and every division by the ratio fail, so it
        // is reported as 1; e.g. after setRatio(0), getRatio() returns 1.0, while the field itself
        // stays 0 and is parcelled as 0.
        return ratio == 0 ? 1 : ratio;
    }

    /**
     * 获取单位
     *
     * @return 单位
     */
    public String getUnit() {
        return unit;
    }

    /**
     * 获取可视化数据列表
     *
     * @return 可视化数据列表
     */
    public List<String> getViewValues() {
        return viewValues;
    }

    //</editor-fold>

    //<editor-fold desc="Setter">

    /**
     * 设置交互类型
     *
     * @param interactionType 交互类型
     */
    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    /**
     * 设置解析规则
     *
     * @param parserRule 解析规则
     */
    public void setParserRule(int parserRule) {
        this.parserRule = parserRule;
    }

    /**
     * 设置范围
     *
     * @param ranges 范围
     */
    public void setRanges(List<Range> ranges) {
        // Stores the given reference; a null here replaces the default empty list.
        this.ranges = ranges;
    }

    /**
     * 设置倍率
     *
     * @param ratio 倍率
     */
    public void setRatio(double ratio) {
        this.ratio = ratio;
    }

    /**
     * 设置单位
     *
     * @param unit 单位
     */
    public void setUnit(String unit) {
        // Null becomes the empty string, which callers read as "no unit".
        if (unit == null) {
            this.unit = "";
            return;
        }
        this.unit = unit;
    }

    /**
     * 设置可视化数据列表
     *
     * @param viewValues 可视化数据列表
     */
    public void setViewValues(List<String> viewValues) {
        this.viewValues = viewValues;
    }

    //</editor-fold>

}
