/* Stand-in for MPAndroidChart (not served): only the members this project calls, written from its callers; not the real library. */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** Maps chart values to pixels of the content rect, linearly (no zoom or scroll). */
public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    protected float mXMin;
    protected float mDeltaX = 1f;
    protected float mYMin;
    protected float mDeltaY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXMin = xChartMin;
        mDeltaX = deltaX == 0 ? 1f : deltaX;
        mYMin = yChartMin;
        mDeltaY = deltaY == 0 ? 1f : deltaY;
    }

    private float xToPx(float x) {
        return mViewPortHandler.contentLeft() + (x - mXMin) / mDeltaX * mViewPortHandler.contentWidth();
    }

    private float yToPx(float y) {
        return mViewPortHandler.contentBottom() - (y - mYMin) / mDeltaY * mViewPortHandler.contentHeight();
    }

    /** Converts x,y pairs in place. */
    public void pointValuesToPixel(float[] pts) {
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = xToPx(pts[i]);
            pts[i + 1] = yToPx(pts[i + 1]);
        }
    }

    /** Converts a value rect in place; top and bottom are scaled by the y phase first. */
    public void rectToPixelPhase(RectF r, float phaseY) {
        float left = xToPx(r.left);
        float right = xToPx(r.right);
        float top = yToPx(r.top * phaseY);
        float bottom = yToPx(r.bottom * phaseY);
        r.set(left, Math.min(top, bottom), right, Math.max(top, bottom));
    }

    /** Pixel to value, the inverse of pointValuesToPixel. */
    public MPPointF getValuesByTouchPoint(float x, float y) {
        float w = mViewPortHandler.contentWidth();
        float h = mViewPortHandler.contentHeight();
        float vx = w == 0 ? mXMin : mXMin + (x - mViewPortHandler.contentLeft()) / w * mDeltaX;
        float vy = h == 0 ? mYMin : mYMin + (mViewPortHandler.contentBottom() - y) / h * mDeltaY;
        return new MPPointF(vx, vy);
    }
}
