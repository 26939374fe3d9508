/*
 * Draws bar charts with a custom selection: each highlighted value is drawn as a translucent band.
 * The band spans from the floor to the ceiling of its x value and covers the full content height.
 * The highlight color is passed in at construction, and its alpha is forced to 102 of 255 (about
 * 40%). Highlighting can be turned off with setShowHighlight, which drawHighlighted checks before
 * doing anything else.
 */
package com.zalranor.solar.module.rnCharts.view.render;

import android.graphics.Canvas;
import android.util.Log;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class IGENBarChartRenderer extends BarChartRenderer {

    //是否显示高亮
    private boolean showHighlight = true;

    public IGENBarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler, int highlight_light_color) {
        super(chart, animator, viewPortHandler);
        mHighlightPaint.setColor(highlight_light_color);
        // The alpha must be set after the color, because Paint.setColor also replaces the alpha
        // with the color's own.
        mHighlightPaint.setAlpha(102);
    }

    /**
     * Draws each highlight as a band spanning the whole x slot of the value
     * and the full content height.
     *
     * @param c canvas to draw on
     * @param indices the highlight values with coordinates
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        if (!showHighlight) {
            return;
        }
        BarData barData = mChart.getBarData();
        for (Highlight high : indices) {
            Log.e("BarLine", "drawHighlighted: " + Math.floor(high.getX()));
            IBarDataSet set = barData.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled())
                continue;
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
            // Skips a null entry, or one past the part of the set the x animation phase has
            // revealed so far.
            if (!isInBoundsX(e, set)) {
                continue;
            }
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            // For example, x = 2.4 gives a band from 2 to 3 in value space. A whole x such as 3
            // gives floor = ceil = 3, so the band has zero width.
            float left = (float) Math.floor(high.getX());
            float right = (float) Math.ceil(high.getX());
            mBarRect.set(left, 0, right, 0);
            // Only the converted x edges are kept; top and bottom are then overwritten with the
            // content area bounds, so the y phase has no visible effect.
            trans.rectToPixelPhase(mBarRect, mAnimator.getPhaseY());
            mBarRect.top = mViewPortHandler.contentTop();
            mBarRect.bottom = mViewPortHandler.contentBottom();
            // Stores the band's center x and top as the highlight's draw position.
            setHighlightDrawPos(high, mBarRect);
            c.drawRect(mBarRect, mHighlightPaint);
        }
    }

    /**
     * 是否显示高亮
     *
     * @param showHighlight showHighlight false 不显示  true 显示
     */
    public void setShowHighlight(boolean showHighlight) {
        this.showHighlight = showHighlight;
    }
}
