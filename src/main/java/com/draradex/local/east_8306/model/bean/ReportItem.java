/*
 * Turns one report entry's device registers into three display lines: limit, trip and step result.
 * For each value or time register, the hex string is read with hexToDec_U16, multiplied by its
 * ratio, formatted with a pattern from getPattern, and followed by its unit. An empty register
 * value shows "--" instead, and the unit is still appended after it. Registers, ratios and units
 * come in through the setters, and the four limit and trip registers plus stepResult must be set
 * before the matching getter runs, because each getter calls getValue on them.
 */
package com.draradex.local.east_8306.model.bean;

import android.text.TextUtils;

import com.draradex.local.east_8306.base.model.bean.item.Register;
import com.draradex.local.east_8306.base.util.HexConversionUtils;
import com.draradex.local.east_8306.base.util.StringUtils;

public final class ReportItem {

    /**
     * Separator between a value and its time in the limit and trip lines.
     */
    private static final String DIV = " —— ";
    /**
     * Shown in place of a number when a register holds no value or a step result is not
     * recognized.
     */
    private static final String NONE = "--";

    private String title;

    private Register limitValue;
    private Register limitTime;
    private String limitValueUnit;
    private String limitTimeUnit;
    /**
     * Each ratio scales the raw register number into the displayed quantity. The pattern chosen
     * for it also sets how many decimals are shown.
     */
    private double limitValueRatio;
    private double limitTimeRatio;

    private Register tripValue;
    private Register tripTime;
    private String tripValueUnit;
    private String tripTimeUnit;
    private double tripValueRatio;
    private double tripTimeRatio;

    private Register stepResult;

    public String getLimit() {
        // With a ratio of 2.0 and a register that reads as 100, the pattern is "0" and the text is
        // "200". The unit is then added directly after it, with no space.
        String limitValue = !TextUtils.isEmpty(this.limitValue.getValue())
                ? StringUtils.getNumberDecimalFormat(getPattern(getLimitValueRatio()))
                .format(HexConversionUtils.hexToDec_U16(this.limitValue.getValue()) * getLimitValueRatio()) : NONE;
        limitValue = limitValue + limitValueUnit;

        String limitTime = !TextUtils.isEmpty(this.limitTime.getValue())
                ? StringUtils.getNumberDecimalFormat(getPattern(getLimitTimeRatio()))
                .format(HexConversionUtils.hexToDec_U16(this.limitTime.getValue()) * getLimitTimeRatio()) : NONE;
        limitTime = limitTime + limitTimeUnit;

        // The line reads "Limit Value:" plus the value and unit, then " —— ", then the time and
        // its unit.
        return "Limit Value:" + limitValue + DIV + limitTime;
    }

    public String getTrip() {
        // Same steps as getLimit, using the trip registers, ratios and units.
        String tripValue = !TextUtils.isEmpty(this.tripValue.getValue())
                ? StringUtils.getNumberDecimalFormat(getPattern(getTripValueRatio()))
                .format(HexConversionUtils.hexToDec_U16(this.tripValue.getValue()) * getTripValueRatio()) : NONE;
        tripValue = tripValue + tripValueUnit;

        String tripTime = !TextUtils.isEmpty(this.tripTime.getValue())
                ? StringUtils.getNumberDecimalFormat(getPattern(getTripTimeRatio()))
                .format(HexConversionUtils.hexToDec_U16(this.tripTime.getValue()) * getTripTimeRatio()) : NONE;
        tripTime = tripTime + tripTimeUnit;

        return "Trip Value:" + tripValue + DIV + tripTime;
    }

    /**
     * Reads the step register as a number: 0xAA shows Success and 0x55 shows Fail. Any other
     * number, like an empty register, leaves "--".
     */
    public String getStep() {
        String stepResult = NONE;
        if (!TextUtils.isEmpty(this.stepResult.getValue())) {
            int dec = HexConversionUtils.hexToDec_U16(this.stepResult.getValue());
            if (dec == 0xAA) {
                stepResult = "Success";
            } else if (dec == 0x55) {
                stepResult = "Fail";
            }
        }
        return "Step Result:" + stepResult;
    }

    private String getPattern(double ratio) {
        // A whole-number ratio such as 1.0 or 10.0 gives the pattern "0", so no decimals are
        // shown. A fractional ratio such as 0.5 gets its pattern from StringUtils instead.
        if (ratio == Math.rint(ratio)) {
            return "0";
        } else {
            return StringUtils.getNumberDecimalFormat4Keep(ratio);
        }
    }

    public Register getLimitTime() {
        return limitTime;
    }

    public double getLimitTimeRatio() {
        return limitTimeRatio;
    }

    public String getLimitTimeUnit() {
        return limitTimeUnit;
    }

    public Register getLimitValue() {
        return limitValue;
    }

    public double getLimitValueRatio() {
        return limitValueRatio;
    }

    public String getLimitValueUnit() {
        return limitValueUnit;
    }

    public Register getStepResult() {
        return stepResult;
    }

    public String getTitle() {
        return title;
    }

    public Register getTripTime() {
        return tripTime;
    }

    public double getTripTimeRatio() {
        return tripTimeRatio;
    }

    public String getTripTimeUnit() {
        return tripTimeUnit;
    }

    public Register getTripValue() {
        return tripValue;
    }

    public double getTripValueRatio() {
        return tripValueRatio;
    }

    public String getTripValueUnit() {
        return tripValueUnit;
    }

    public void setLimitTime(Register limitTime) {
        this.limitTime = limitTime;
    }

    public void setLimitTimeRatio(double limitTimeRatio) {
        this.limitTimeRatio = limitTimeRatio;
    }

    public void setLimitTimeUnit(String limitTimeUnit) {
        this.limitTimeUnit = limitTimeUnit;
    }

    public void setLimitValue(Register limitValue) {
        this.limitValue = limitValue;
    }

    public void setLimitValueRatio(double limitValueRatio) {
        this.limitValueRatio = limitValueRatio;
    }

    public void setLimitValueUnit(String limitValueUnit) {
        this.limitValueUnit = limitValueUnit;
    }

    public void setStepResult(Register stepResult) {
        this.stepResult = stepResult;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTripTime(Register tripTime) {
        this.tripTime = tripTime;
    }

    public void setTripTimeRatio(double tripTimeRatio) {
        this.tripTimeRatio = tripTimeRatio;
    }

    public void setTripTimeUnit(String tripTimeUnit) {
        this.tripTimeUnit = tripTimeUnit;
    }

    public void setTripValue(Register tripValue) {
        this.tripValue = tripValue;
    }

    public void setTripValueRatio(double tripValueRatio) {
        this.tripValueRatio = tripValueRatio;
    }

    public void setTripValueUnit(String tripValueUnit) {
        this.tripValueUnit = tripValueUnit;
    }
}
