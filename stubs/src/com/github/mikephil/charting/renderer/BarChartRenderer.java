/* Stand-in for MPAndroidChart (not served): only the members this project calls, written from its callers; not the real library. */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws bars as plain rects, and a highlight as the highlighted bar's rect. */
public class BarChartRenderer {
    protected BarDataProvider mChart;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected Paint mRenderPaint;
    protected Paint mHighlightPaint;
    protected RectF mBarRect = new RectF();

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRenderPaint.setStyle(Paint.Style.FILL);
        mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHighlightPaint.setStyle(Paint.Style.FILL);
    }

    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) {
            return;
        }
        float half = data.getBarWidth() / 2f;
        for (IBarDataSet set : data.getDataSets()) {
            Transformer trans = mChart.getTransformer(set.getAxisDependency());
            mRenderPaint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (!isInBoundsX(e, set)) {
                    continue;
                }
                // Every revealed bar is drawn here, even off screen, whereas the library skips
                // bars lying left of the content area and stops at the first bar past its right
                // edge.
                mBarRect.set(e.getX() - half, e.getY(), e.getX() + half, 0f);
                trans.rectToPixelPhase(mBarRect, mAnimator.getPhaseY());
                c.drawRect(mBarRect, mRenderPaint);
            }
        }
    }

    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        for (Highlight high : indices) {
            IBarDataSet set = data.getDataSetByIndex(high.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled()) {
                continue;
            }
            BarEntry e = set.getEntryForXValue(high.getX(), high.getY());
            if (!isInBoundsX(e, set)) {
                continue;
            }
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            float half = data.getBarWidth() / 2f;
            mBarRect.set(e.getX() - half, e.getY(), e.getX() + half, 0f);
            mChart.getTransformer(set.getAxisDependency()).rectToPixelPhase(mBarRect, mAnimator.getPhaseY());
            setHighlightDrawPos(high, mBarRect);
            c.drawRect(mBarRect, mHighlightPaint);
        }
    }

    /** Whether the entry lies within the part of the set that the x phase has revealed. */
    protected boolean isInBoundsX(Entry e, IBarDataSet set) {
        if (e == null) {
            return false;
        }
        int index = -1;
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i) == e) {
                index = i;
                break;
            }
        }
        return index >= 0 && index < set.getEntryCount() * mAnimator.getPhaseX();
    }

    /** The highlight is drawn at the centre x and the top of the bar rect. */
    protected void setHighlightDrawPos(Highlight high, RectF bar) {
        high.setDraw(bar.centerX(), bar.top);
    }
}
