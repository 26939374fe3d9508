/*
 * Picks which chart value a touch selects by its horizontal pixel distance alone, ignoring the
 * touch's y. It plugs into the charting library's highlighter for bar, line and similar charts,
 * and returns null when no candidate qualifies.
 */
package com.zalranor.solar.module.rnCharts.highlight;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarLineScatterCandleBubbleDataProvider;

import java.util.List;

public class LineChartHighlighter extends ChartHighlighter {

    public LineChartHighlighter(BarLineScatterCandleBubbleDataProvider chart) {
        super(chart);
    }

    // Picks the candidate closest on the x axis only; y is ignored.
    @Override
    public Highlight getClosestHighlightByPixel(List closestValues, float x, float y,
                                                YAxis.AxisDependency axis, float minSelectionDistance) {

        Highlight closest = null;
        // Starting at the minimum selection distance means a candidate at that distance or farther
        // is never picked, so a touch far from every point returns null.
        float distance = minSelectionDistance;

        for (int i = 0; i < closestValues.size(); i++) {

            Object candidateObj = closestValues.get(i);

            // The list is a raw type, so items that are not Highlight objects are skipped instead
            // of cast.
            if (!(candidateObj instanceof Highlight)) continue;

            Highlight candidate = (Highlight) candidateObj;

            // A null axis accepts candidates from either axis dependency.
            if (axis == null || candidate.getAxis() == axis) {

                float cDistance = Math.abs(x - candidate.getXPx());

                // The strict comparison keeps the earlier candidate on a tie: with a touch at 100
                // px and candidates at 90 and 110, both are 10 away and the first one wins.
                if (cDistance < distance) {
                    closest = candidate;
                    distance = cDistance;
                }
            }
        }

        return closest;
    }
}
