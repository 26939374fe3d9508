package com.draradex.solar.flowdiagram;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Size;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.draradex.solar.flowdiagram.render.ILegendRender;

/**
 * Energy-flow diagram: up to nine legends on a 3x3 grid, each joined to the CENTER legend by a
 * line along which dots move (from the legend to the center, or back when REVERSE) in a 4 s loop.
 * A legend is laid out once its icon and legend render are set. A tap on a legend that carries
 * attach info is reported to the OnLegendClickListener while gestures are enabled.
 */
public class FlowDiagram extends View implements ValueAnimator.AnimatorUpdateListener {

    private final RenderAttr mRender;
    private final ValueAnimator mValueAnimator;
    private float mPhase = 0f;
    private boolean mGestureEnable = true;
    private OnLegendClickListener mOnLegendClickListener;

    public FlowDiagram(Context context) {
        this(context, null);
    }

    public FlowDiagram(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRender = new RenderAttr(context);
        mValueAnimator = ValueAnimator.ofFloat(0f, 1f);
        mValueAnimator.setDuration(4000);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mValueAnimator.addUpdateListener(this);
    }

    public RenderAttr getRender() {
        return mRender;
    }

    public void setGestureEnable(boolean gestureEnable) {
        mGestureEnable = gestureEnable;
    }

    public void setOnLegendClickListener(OnLegendClickListener onLegendClickListener) {
        mOnLegendClickListener = onLegendClickListener;
    }

    /** Lays the legends and paths out again after legends or renders changed, and redraws. */
    public void notifyDataSetChanged() {
        calc();
        invalidate();
    }

    private static boolean isReady(FlowLegend legend) {
        return legend != null && legend.getLegendRender() != null && legend.getIconBitmap() != null;
    }

    /**
     * Places every ready legend in its grid cell (left/top cells aligned to the start, center cells
     * centred, right/bottom cells to the end), asks its render for the icon centre and offset,
     * then builds each legend's path to the center legend.
     */
    private void calc() {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (contentWidth <= 0 || contentHeight <= 0) {
            return;
        }
        FlowLegend[] legends = mRender.getFlowLegends();
        for (FlowLegend legend : legends) {
            if (!isReady(legend)) {
                continue;
            }
            ILegendRender render = legend.getLegendRender();
            Size size = render.calcLegendItemSize(getContext(), legend, contentWidth / 3);
            int column = legend.getLegendPosition().ordinal() % 3;
            int row = legend.getLegendPosition().ordinal() / 3;
            int left = getPaddingLeft() + (contentWidth - size.getWidth()) * column / 2;
            int top = getPaddingTop() + (contentHeight - size.getHeight()) * row / 2;
            legend.setAreaInfo(new Rect(left, top, left + size.getWidth(), top + size.getHeight()));
            PointF iconCenter = render.calcLegendIconCenterPoint(this, legend, size.getWidth(), size.getHeight());
            int[] offset = render.calcLegendOffset(this, legend);
            legend.translateArea(offset[0], offset[1]);
            iconCenter.offset(offset[0], offset[1]);
            legend.setIconCenterPoint(iconCenter);
        }
        FlowLegend center = legends[FlowLegend.LegendPosition.CENTER.ordinal()];
        if (!isReady(center)) {
            return;
        }
        for (FlowLegend legend : legends) {
            if (legend != center && isReady(legend)) {
                legend.setPath(mRender.getLineRender().createFlowPath(legends, legend, center));
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calc();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mValueAnimator.isRunning()) {
            mValueAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mValueAnimator.cancel();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        mPhase = (float) animation.getAnimatedValue();
        invalidate();
    }

    /** Lines first, then legends over them, then the moving dots on top. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        FlowLegend[] legends = mRender.getFlowLegends();
        for (FlowLegend legend : legends) {
            if (isReady(legend) && legend.getPath() != null) {
                mRender.getLineRender().drawFlowLine(canvas, legend);
            }
        }
        for (FlowLegend legend : legends) {
            if (isReady(legend) && legend.getAreaInfo() != null) {
                legend.getLegendRender().drawLegend(canvas, legend);
            }
        }
        float[] pos = new float[2];
        for (FlowLegend legend : legends) {
            if (!isReady(legend) || legend.getPathMeasure() == null || !legend.isFlowEnable() || !legend.isEnable()) {
                continue;
            }
            float length = legend.getPathMeasure().getLength();
            float phase = legend.getFlowDirection() == FlowLegend.FlowDirection.REVERSE ? 1f - mPhase : mPhase;
            if (legend.getPathMeasure().getPosTan(length * phase, pos, null)) {
                mRender.getDotRender().drawDot(canvas, pos[0], pos[1]);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mGestureEnable) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            for (FlowLegend legend : mRender.getFlowLegends()) {
                if (isReady(legend) && legend.getAttachInfo() != null && legend.getAreaInfo() != null
                        && legend.getAreaInfo().contains((int) event.getX(), (int) event.getY())) {
                    if (mOnLegendClickListener != null) {
                        mOnLegendClickListener.onLegendClick(legend.getLegendPosition(), legend);
                    }
                    performClick();
                    break;
                }
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public interface OnLegendClickListener {
        void onLegendClick(FlowLegend.LegendPosition position, FlowLegend legend);
    }
}
