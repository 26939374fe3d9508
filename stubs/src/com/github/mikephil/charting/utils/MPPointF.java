/* Stand-in for MPAndroidChart (not served): only the members this project calls, written from its callers; not the real library. */
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
