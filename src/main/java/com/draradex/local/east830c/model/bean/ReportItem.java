/*
 * Turns the register readings for one report step into labelled display strings. Each of the four
 * measurement getters converts its register's hex text with hexToDec_U16, multiplies the result by
 * the matching ratio, formats it with a pattern from getPattern and appends the unit. An empty
 * reading shows "--" followed by the unit. getStep maps the step register's code to Success or
 * Fail. Registers, ratios and units have to be set before these getters run, because the getters
 * dereference the registers directly.
 */
package com.draradex.local.east830c.model.bean;

import android.text.TextUtils;

import com.draradex.local.east830c.base.model.bean.item.Register;
import com.draradex.local.east830c.base.util.HexConversionUtils;
import com.draradex.local.east830c.base.util.StringUtils;

public final class ReportItem {

    /**
     * Placeholder shown when a register has no value.
     */
    private static final String NONE = "--";

    private static final String DIV = " —— ";
    private Register stepResult;

    private Register limitValue;
    /**
     * Multiplier turning the raw register count into the displayed quantity. A whole-number ratio
     * yields output with no decimals.
     */
    private double limitValueRatio;
    private String limitValueUnit;

    private Register limitTime;
    private double limitTimeRatio;
    private String limitTimeUnit;

    private Register tripValue;
    private double tripValueRatio;
    private String tripValueUnit;

    private Register tripTime;
    private double tripTimeRatio;
    private String tripTimeUnit;

    /**
     * Not read by any display getter, only returned by getTitle.
     */
    private String title;


    public String getLimitV() {
        String value = NONE;
        if (!TextUtils.isEmpty(limitValue.getValue())) {
            // Pattern choice follows the ratio: a ratio of 2 gives pattern "0", so the product
            // prints with no decimals.
            value = StringUtils.getNumberDecimalFormat(getPattern(getLimitValueRatio())).format(HexConversionUtils.hexToDec_U16(limitValue.getValue()) * getLimitValueRatio());
        }

        // The unit is appended even to the placeholder.
        value += limitValueUnit;
        return "Limit Value:" + value;
    }


    public String getLimitT() {
        String value = NONE;
        if (!TextUtils.isEmpty(limitTime.getValue())) {
            value = StringUtils.getNumberDecimalFormat(getPattern(getLimitTimeRatio())).format(HexConversionUtils.hexToDec_U16(limitTime.getValue()) * getLimitTimeRatio());
        }

        // With unit "s" and an empty register, this returns "Limit Time:--s".
        value += limitTimeUnit;
        return "Limit Time:" + value;
    }

    public String getTripV() {
        String value = NONE;
        if (!TextUtils.isEmpty(tripValue.getValue())) {
            // Same conversion as getLimitV, applied to the trip value register.
            value = StringUtils.getNumberDecimalFormat(getPattern(getTripValueRatio())).format(HexConversionUtils.hexToDec_U16(tripValue.getValue()) * getTripValueRatio());
        }

        value += tripValueUnit;
        return "Trip Value:" + value;
    }

    public String getTripT() {
        String value = NONE;
        if (!TextUtils.isEmpty(tripTime.getValue())) {
            // Same conversion as getLimitV, applied to the trip time register.
            value = StringUtils.getNumberDecimalFormat(getPattern(getTripTimeRatio())).format(HexConversionUtils.hexToDec_U16(tripTime.getValue()) * getTripTimeRatio());
        }

        value += tripTimeUnit;
        return "Trip Time:" + value;
    }

    public String getStep() {
        String value = NONE;
        if (!TextUtils.isEmpty(stepResult.getValue())) {

            // Code 0xAA means Success and 0x55 means Fail. Any other code leaves "--".
            if (HexConversionUtils.hexToDec_U16(stepResult.getValue()) == 0xAA) {
                value = "Success";
            } else if (HexConversionUtils.hexToDec_U16(stepResult.getValue()) == 0x55) {
                value = "Fail";
            }
        }

        return "Step Result:" + value;
    }

    /**
     * Whole ratios such as 1.0 or 10.0 equal their Math.rint value and keep pattern "0". Since the
     * raw count is a whole number, their product loses nothing. Fractional ratios such as 0.1 get
     * a pattern built from the ratio by getNumberDecimalFormat4Keep.
     */
    private String getPattern(double ratio) {
        String pattern = "0";
        if (ratio != Math.rint(ratio)) {
            pattern = StringUtils.getNumberDecimalFormat4Keep(ratio);
        }
        return pattern;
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

    /**
     * The Register is stored as given, and the display getters read its current value on every
     * call.
     */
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

    /**
     * The field default of 0 makes every limit value format as 0.
     */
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

    /**
     * Leaving this at 0 formats every trip value as 0.
     */
    public void setTripValueRatio(double tripValueRatio) {
        this.tripValueRatio = tripValueRatio;
    }

    public void setTripValueUnit(String tripValueUnit) {
        this.tripValueUnit = tripValueUnit;
    }
}
