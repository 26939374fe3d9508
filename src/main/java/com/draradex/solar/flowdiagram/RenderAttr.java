package com.draradex.solar.flowdiagram;

import android.content.Context;

import com.draradex.solar.flowdiagram.render.DefaultDotRender;
import com.draradex.solar.flowdiagram.render.DefaultLineRender;
import com.draradex.solar.flowdiagram.render.IDotRender;
import com.draradex.solar.flowdiagram.render.ILineRender;

/**
 * What a FlowDiagram draws: one legend per grid position (kept by LegendPosition ordinal, null
 * where there is none, as ILineRender.createFlowPath reads them), the line render and the dot
 * render.
 */
public class RenderAttr {

    private final FlowLegend[] mFlowLegends = new FlowLegend[FlowLegend.LegendPosition.values().length];
    private ILineRender mLineRender;
    private IDotRender mDotRender;

    public RenderAttr(Context context) {
        mLineRender = new DefaultLineRender(context);
        mDotRender = new DefaultDotRender(context);
    }

    public FlowLegend[] getFlowLegends() {
        return mFlowLegends;
    }

    /** A null legend removes the one at this position. */
    public void setFlowLegend(FlowLegend.LegendPosition position, FlowLegend legend) {
        mFlowLegends[position.ordinal()] = legend;
    }

    public FlowLegend getFlowLegendByPosition(FlowLegend.LegendPosition position) {
        return mFlowLegends[position.ordinal()];
    }

    public ILineRender getLineRender() {
        return mLineRender;
    }

    public void setLineRender(ILineRender lineRender) {
        mLineRender = lineRender;
    }

    public IDotRender getDotRender() {
        return mDotRender;
    }

    public void setDotRender(IDotRender dotRender) {
        mDotRender = dotRender;
    }
}
