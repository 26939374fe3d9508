/*
 * Draws a flow diagram as a custom view, handing all layout and painting to a FlowDiagramRender
 * and driving it with a looping animator. The animator sweeps a phase from 0 to 1 every four
 * seconds. Each tick stores the phase and invalidates, so onDraw paints legends, then lines, then
 * dots placed by that phase. A size change or notifyDataSetChanged recalculates the render from
 * this view and restarts the animation at phase 0, and detaching from the window stops it.
 */
package com.draradex.commonwidget.widget.flowdiagram;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.draradex.commonutil.viewutil.SizeUtils;

/**
 * 流程图
 */
public class FlowDiagram extends View implements ValueAnimator.AnimatorUpdateListener {

    private FlowDiagramRender mRender;
    private ValueAnimator mValueAnimator;
    /**
     * Current animation progress in the range 0 to 1. It stays 0 until the first animator tick and
     * is passed to the render to place the moving dots.
     */
    private float mPhase = 0f;

    public FlowDiagram(Context context) {
        this(context, null);
    }

    public FlowDiagram(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public FlowDiagram(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 初始化
     *
     * @param context 上下文
     */
    private void init(Context context) {
        // 四周 padding 12
        int padding = SizeUtils.dip2px(context, 12);
        setPadding(padding, padding, padding, padding);
        mRender = new FlowDiagramRender(context);
        // 动画初始化
        mValueAnimator = ValueAnimator.ofFloat(0f, 1f);
        // One linear sweep takes 4000 ms and repeats forever, so the dots move at constant speed
        // and jump back to phase 0 at each restart.
        mValueAnimator.setDuration(4000);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mValueAnimator.addUpdateListener(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mRender.drawLegends(canvas);
        mRender.drawFlowLines(canvas);
        // Dots are drawn last, so they are painted over the lines and legends.
        mRender.drawFlowDots(canvas, mPhase);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Recalculate for the new size, then cancel and start the animator again so the phase
        // restarts at 0 for the new layout.
        mRender.calc(this);
        // 动画重置
        if (mValueAnimator.isRunning())
            mValueAnimator.cancel();
        // 动画启动/重启
        mValueAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null checks guard against this running before init has assigned the fields.
        // Cancelling here stops further update callbacks from invalidating a detached view.
        if (mValueAnimator != null)
            mValueAnimator.cancel();
        if (mRender != null)
            mRender.clearLegends();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        mPhase = (float) animation.getAnimatedValue();
        invalidate();
    }

    /**
     * 所有图例数据更改后刷新
     */
    public void notifyDataSetChanged() {
        // Must be called after changing legend data, because the render only picks up changes
        // through calc; the animation is restarted the same way as on a size change.
        mRender.calc(this);
        // 动画重置
        if (mValueAnimator.isRunning())
            mValueAnimator.cancel();
        // 动画启动/重启
        mValueAnimator.start();
    }

    public FlowDiagramRender getRender() {
        return mRender;
    }
}
