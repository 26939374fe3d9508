/* Stand-in for MPAndroidChart (not served): only the members this project calls, written from its callers; not the real library. */
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

/** Finds the value a touch at a pixel point means. */
public class ChartHighlighter<T extends BarLineScatterCandleBubbleDataProvider> {
    protected final T mChart;

    public ChartHighlighter(T chart) {
        mChart = chart;
    }

    /**
     * Takes, from every data set, the entry nearest in x to the touched value, then lets
     * getClosestHighlightByPixel pick one of them.
     */
    public Highlight getHighlight(float x, float y) {
        BarData data = mChart.getData();
        if (data == null) {
            return null;
        }
        float xVal = mChart.getTransformer(YAxis.AxisDependency.LEFT).getValuesByTouchPoint(x, y).x;
        List<Highlight> closest = new ArrayList<>();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            BarEntry e = set.getEntryForXValue(xVal, Float.NaN);
            if (e == null) {
                continue;
            }
            float[] pt = {e.getX(), e.getY()};
            mChart.getTransformer(set.getAxisDependency()).pointValuesToPixel(pt);
            closest.add(new Highlight(e.getX(), e.getY(), pt[0], pt[1], i, set.getAxisDependency()));
        }
        if (closest.isEmpty()) {
            return null;
        }
        return getClosestHighlightByPixel(closest, x, y, null, mChart.getMaxHighlightDistance());
    }

    /** The candidate nearest to the touch point, if it is nearer than minSelectionDistance. */
    public Highlight getClosestHighlightByPixel(List<Highlight> closestValues, float x, float y,
                                                YAxis.AxisDependency axis, float minSelectionDistance) {
        Highlight closest = null;
        float distance = minSelectionDistance;
        for (Highlight h : closestValues) {
            if (axis == null || h.getAxis() == axis) {
                float d = (float) Math.hypot(x - h.getXPx(), y - h.getYPx());
                if (d < distance) {
                    closest = h;
                    distance = d;
                }
            }
        }
        return closest;
    }
}
