/* Stand-in for MPAndroidChart (not served): only the members this project calls, written from its callers; not the real library. */
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/** Axis settings and the label positions computed from the axis range. */
public abstract class AxisBase {
    /** Label positions (values), their count, and the centred positions when labels are centred. */
    public float[] mEntries = new float[0];
    public float[] mCenteredEntries = new float[0];
    public int mEntryCount;
    /** Decimals the computed label interval needs. */
    public int mDecimals;

    public float mAxisMinimum;
    public float mAxisMaximum;
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;

    protected boolean mEnabled = true;
    protected boolean mDrawLabels = true;
    protected int mTextColor = Color.BLACK;
    protected float mTextSize = 10f;
    protected int mGridColor = Color.LTGRAY;
    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled;
    protected boolean mCenterAxisLabels;
    protected IAxisValueFormatter mAxisValueFormatter;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextSize(float size) {
        mTextSize = size;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
    }

    public void resetAxisMinimum() {
        mCustomAxisMin = false;
    }

    public void resetAxisMaximum() {
        mCustomAxisMax = false;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    /** force: exactly count labels spread from minimum to maximum. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, count);
        mForceLabels = force;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public void setCenterAxisLabels(boolean enabled) {
        mCenterAxisLabels = enabled;
    }

    public boolean isCenterAxisLabelsEnabled() {
        return mCenterAxisLabels && mEntryCount > 0;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        mAxisValueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        if (mAxisValueFormatter == null) {
            mAxisValueFormatter = new DefaultAxisValueFormatter(mDecimals);
        }
        return mAxisValueFormatter;
    }

    /** Sets the range from the data unless a custom minimum or maximum was given. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax;
        if (max <= min) {
            max = min + 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
    }

    /** Label positions over [min, max]: labelCount steps, not finer than the granularity. */
    public void computeAxisValues() {
        float min = mAxisMinimum;
        float range = mAxisMaximum - min;
        float interval;
        int count;
        if (mForceLabels) {
            interval = range / (mLabelCount - 1);
            count = mLabelCount;
        } else {
            interval = range / mLabelCount;
            if (mGranularityEnabled && interval < mGranularity) {
                interval = mGranularity;
            }
            count = (int) Math.floor(range / interval + 1e-4f) + 1;
        }
        mEntryCount = count;
        mEntries = new float[count];
        mCenteredEntries = new float[count];
        for (int i = 0; i < count; i++) {
            mEntries[i] = min + i * interval;
            mCenteredEntries[i] = mEntries[i] + interval / 2f;
        }
        int decimals = 0;
        for (double v = interval; decimals < 6 && Math.abs(v - Math.rint(v)) > 1e-4; v *= 10) {
            decimals++;
        }
        mDecimals = decimals;
    }

    /** The label of entry index, at its centred position when labels are centred. */
    public String getFormattedLabel(int index) {
        if (index < 0 || index >= mEntryCount) {
            return "";
        }
        float value = isCenterAxisLabelsEnabled() ? mCenteredEntries[index] : mEntries[index];
        return getValueFormatter().getFormattedValue(value, this);
    }
}
