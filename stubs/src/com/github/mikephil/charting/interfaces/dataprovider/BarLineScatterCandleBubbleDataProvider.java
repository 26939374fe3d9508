/* Stand-in for MPAndroidChart (not served): only the members this project calls, written from its callers; not the real library. */
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.utils.Transformer;

/** What a highlighter needs from a chart with axes. */
public interface BarLineScatterCandleBubbleDataProvider {
    BarData getData();

    Transformer getTransformer(YAxis.AxisDependency axis);

    /** Largest pixel distance at which a touch still highlights a value. */
    float getMaxHighlightDistance();
}
