package com.draradex.commonwidget.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A flow line between two parts of a plant: drawn grey while nothing flows, green with an arrow
 * head pointing the way the energy goes otherwise.
 */
public class RealTimeFlowView extends View {

    /** Whether energy flows along the line, and which way. */
    public enum FlowStatus {
        NONE, FORWARD, REVERSE
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private FlowStatus flowStatus = FlowStatus.NONE;

    public RealTimeFlowView(Context context) {
        this(context, null);
    }

    public RealTimeFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4f);
    }

    public FlowStatus getFlowStatus() {
        return flowStatus;
    }

    public void setFlowStatus(FlowStatus flowStatus) {
        this.flowStatus = flowStatus == null ? FlowStatus.NONE : flowStatus;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2f;
        float w = getWidth();
        paint.setColor(flowStatus == FlowStatus.NONE ? Color.GRAY : Color.rgb(0x2e, 0x9e, 0x4f));
        canvas.drawLine(0, y, w, y, paint);
        if (flowStatus != FlowStatus.NONE) {
            float tip = flowStatus == FlowStatus.FORWARD ? w : 0;
            float back = flowStatus == FlowStatus.FORWARD ? w - y : y;
            canvas.drawLine(back, 0, tip, y, paint);
            canvas.drawLine(back, 2 * y, tip, y, paint);
        }
    }
}
