/* Stand-in for MPAndroidChart (not served): only the members this project calls, written from its callers; not the real library. */
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /** Size of one label, and the height the labels take (the renderer may add to it). */
    public int mLabelWidth = 1;
    public int mLabelHeight = 1;
    public int mLabelRotatedHeight = 1;
}
