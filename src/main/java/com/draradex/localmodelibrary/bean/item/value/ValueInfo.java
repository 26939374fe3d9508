package com.draradex.localmodelibrary.bean.item.value;

import android.os.Parcel;
import android.os.Parcelable;

import com.draradex.localmodelibrary.bean.item.range.Range;

import java.util.ArrayList;
import java.util.List;

/**
 * A parcelable set of settings for one value: interaction type, parser rule, ranges, ratio, unit
 * and view values. A new instance starts with an empty range list, ratio 1 and unit "", while
 * viewValues starts as null. The fields are parceled in the order interactionType, parserRule,
 * ratio, ranges, unit, viewValues, and the Parcel constructor must read them in that same order.
 */
public class ValueInfo implements Parcelable {

    private int                interactionType;
    private int                parserRule;
    private List<Range>        ranges = new ArrayList<>();
    private double             ratio  = 1;
    private String             unit   = "";
    /**
     * This has no default, so it stays null until setViewValues is called or it is read from a
     * parcel.
     */
    private List<String>       viewValues;

    public ValueInfo() {
    }

    protected ValueInfo(Parcel in) {
        interactionType = in.readInt();
        parserRule = in.readInt();
        ratio = in.readDouble();
        // The ranges are read after the ratio because writeToParcel writes the ratio before the
        // list; Range must supply a CREATOR.
        ranges = in.createTypedArrayList(Range.CREATOR);
        unit = in.readString();
        viewValues = in.createStringArrayList();
    }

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

    public int getInteractionType() {
        return interactionType;
    }

    public int getParserRule() {
        return parserRule;
    }

    public List<Range> getRanges() {
        return ranges;
    }

    public double getRatio() {
        // A stored ratio of 0 is reported as 1, so callers never get 0 from this getter; for
        // example, 0 gives 1 and 0.1 gives 0.1.
        return ratio == 0 ? 1 : ratio;
    }

    public String getUnit() {
        return unit;
    }

    public List<String> getViewValues() {
        return viewValues;
    }

    public boolean isAllowMinus() {
        // Only parser rules 2 and 4 return true; for example, 1 or 3 returns false.
        return parserRule == 2 || parserRule == 4;
    }

    public void setInteractionType(int interactionType) {
        this.interactionType = interactionType;
    }

    public void setParserRule(int parserRule) {
        this.parserRule = parserRule;
    }

    public void setRanges(List<Range> ranges) {
        this.ranges = ranges;
    }

    public void setRatio(double ratio) {
        // This stores the raw value, including 0, and the 0 is only swapped for 1 when read
        // through getRatio.
        this.ratio = ratio;
    }

    public void setUnit(String unit) {
        // A null unit is stored as "", so the setter never leaves unit null.
        this.unit = unit == null ? "" : unit;
    }

    public void setViewValues(List<String> viewValues) {
        this.viewValues = viewValues;
    }

    @Override
    public int describeContents() {
        return 0;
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
}
