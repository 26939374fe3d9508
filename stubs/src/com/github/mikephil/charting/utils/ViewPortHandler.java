/* Stand-in for MPAndroidChart (not served): only the members this project calls, written from its callers; not the real library. */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** The chart's size and the content rect (the chart minus the offsets kept for axis labels). */
public class ViewPortHandler {
    protected final RectF mContentRect = new RectF();
    protected float mChartWidth;
    protected float mChartHeight;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    public void restrainViewPort(float offsetLeft, float offsetTop, float offsetRight, float offsetBottom) {
        mContentRect.set(offsetLeft, offsetTop, mChartWidth - offsetRight, mChartHeight - offsetBottom);
    }

    public boolean isInBoundsX(float x) {
        return x >= mContentRect.left && x <= mContentRect.right;
    }

    public float contentTop() {
        return mContentRect.top;
    }

    public float contentBottom() {
        return mContentRect.bottom;
    }

    public float contentLeft() {
        return mContentRect.left;
    }

    public float contentWidth() {
        return mContentRect.width();
    }

    public float contentHeight() {
        return mContentRect.height();
    }
}
