/* Stand-in for MPAndroidChart (not served): only the members this project calls, written from its callers; not the real library. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Bar chart view: holds the data, the axes and their ranges, the transformers and the highlight;
 * a tap highlights the value the highlighter finds there. Drawing is plain (bars, x labels,
 * highlight; no animation, zoom or scroll).
 */
public class BarChart extends View implements BarDataProvider {
    private static final float OFFSET = 10f;

    protected BarData mData;
    protected final ChartAnimator mAnimator = new ChartAnimator();
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected final Transformer mLeftAxisTransformer = new Transformer(mViewPortHandler);
    protected final Transformer mRightAxisTransformer = new Transformer(mViewPortHandler);
    protected BarChartRenderer mRenderer;
    protected XAxisRenderer mXAxisRenderer;
    protected ChartHighlighter mHighlighter;
    protected Highlight[] mIndicesToHighlight;
    protected OnChartValueSelectedListener mSelectionListener;
    protected boolean mScaleXEnabled = true;
    protected float mVisibleXRangeMinimum;
    /**
     * This is 500 raw pixels here, whereas the library's default is 500 dp converted to pixels.
     */
    protected float mMaxHighlightDistance = 500f;
    private final Paint mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
        mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer);
        mHighlighter = new ChartHighlighter<>(this);
    }

    public void setData(BarData data) {
        mData = data;
        mIndicesToHighlight = null;
        notifyDataSetChanged();
    }

    @Override
    public BarData getData() {
        return mData;
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    /** Recomputes the axis ranges, labels and transformers from the data and the axis settings. */
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        float half = mData.getBarWidth() / 2f;
        // Here the x range is always padded by half a bar width on each side. The library does
        // this only after setFitBars(true) and otherwise uses the bare data range.
        mXAxisRenderer.computeAxis(mData.getXMin() - half, mData.getXMax() + half);
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            YAxis.AxisDependency dep = axis.getAxisDependency();
            axis.calculate(Math.min(0f, mData.getYMin(dep)), Math.max(0f, mData.getYMax(dep)));
            axis.computeAxisValues();
        }
        float deltaX = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        mLeftAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, deltaX,
                mAxisLeft.mAxisMaximum - mAxisLeft.mAxisMinimum, mAxisLeft.mAxisMinimum);
        mRightAxisTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, deltaX,
                mAxisRight.mAxisMaximum - mAxisRight.mAxisMinimum, mAxisRight.mAxisMinimum);
        calculateOffsets();
        invalidate();
    }

    /** Content rect: room for the y labels of enabled axes on the sides and the x labels below. */
    protected void calculateOffsets() {
        mLabelPaint.setTextSize(mAxisLeft.getTextSize());
        // Each enabled side reserves the width of five zeros in the left axis text size, whereas
        // the library measures the axis's longest formatted label.
        float left = mAxisLeft.isEnabled() ? OFFSET + mLabelPaint.measureText("00000") : OFFSET;
        float right = mAxisRight.isEnabled() ? OFFSET + mLabelPaint.measureText("00000") : OFFSET;
        float bottom = OFFSET + (mXAxis.isEnabled() ? mXAxis.mLabelRotatedHeight : 0);
        mViewPortHandler.restrainViewPort(left, OFFSET, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewPortHandler.setChartDimens(w, h);
        calculateOffsets();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        mRenderer.drawData(canvas);
        mXAxisRenderer.renderAxisLabels(canvas);
        if (mIndicesToHighlight != null) {
            mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
    }

    /** A tap highlights the value under it and tells the listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Highlight h = mHighlighter.getHighlight(event.getX(), event.getY());
            // Here a tap that finds nothing keeps the current highlight, and so does tapping the
            // highlighted bar again. The library clears the highlight in both cases.
            if (h != null) {
                highlightValue(h, true);
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Highlights h (null clears); with callListener the selection listener is told. */
    public void highlightValue(Highlight h, boolean callListener) {
        Entry e = null;
        if (h != null && mData != null) {
            IBarDataSet set = mData.getDataSetByIndex(h.getDataSetIndex());
            e = set == null ? null : set.getEntryForXValue(h.getX(), h.getY());
        }
        mIndicesToHighlight = e == null ? null : new Highlight[]{h};
        if (callListener && mSelectionListener != null) {
            if (e == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, h);
            }
        }
        invalidate();
    }

    public Highlight[] getHighlighted() {
        return mIndicesToHighlight;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        mSelectionListener = l;
    }

    public void setHighlighter(ChartHighlighter highlighter) {
        mHighlighter = highlighter;
    }

    public BarChartRenderer getRenderer() {
        return mRenderer;
    }

    public void setRenderer(BarChartRenderer renderer) {
        mRenderer = renderer;
    }

    public XAxisRenderer getRendererXAxis() {
        return mXAxisRenderer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    @Override
    public Transformer getTransformer(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.RIGHT ? mRightAxisTransformer : mLeftAxisTransformer;
    }

    @Override
    public float getMaxHighlightDistance() {
        return mMaxHighlightDistance;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    /** Animation is not drawn here: the chart is shown at its final state at once. */
    public void animateY(int durationMillis) {
        invalidate();
    }

    public void setVisibleXRangeMinimum(float minXRange) {
        // This is only stored here and never read, so it limits nothing. In the library it stops
        // zooming in past this x range.
        mVisibleXRangeMinimum = minXRange;
    }

    public void setScaleXEnabled(boolean enabled) {
        // This is only stored here, and the view never scales. In the library it allows or blocks
        // pinch scaling on the x axis.
        mScaleXEnabled = enabled;
    }
}
