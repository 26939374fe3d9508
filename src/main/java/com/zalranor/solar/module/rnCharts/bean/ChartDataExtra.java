/*
 * Holds one extra chart value: a nullable Double and a timestamp kept as a String. Both are set by
 * the constructor and can be replaced through the setters.
 */
package com.zalranor.solar.module.rnCharts.bean;

public class ChartDataExtra {
    Double mValue;
    String mTimeStamp;

    public ChartDataExtra(Double mValue, String mTimeStamp) {
        this.mValue = mValue;
        this.mTimeStamp = mTimeStamp;
    }

    public String getTimeStamp() {
        return mTimeStamp;
    }

    public Double getValue() {
        return mValue;
    }

    public void setTimeStamp(String mTimeStamp) {
        this.mTimeStamp = mTimeStamp;
    }

    public void setValue(Double mValue) {
        this.mValue = mValue;
    }
}
