package com.draradex.solar.flowdiagram;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.draradex.solar.flowdiagram.mask.LegendMask;

/**
 * A FlowDiagram with its LegendMask pop-up (flow_diagram_layout_group): a tap on a legend with
 * attach info shows the pop-up at that legend, its close button hides it. Inside React Native the
 * group measures and lays itself out again on every layout request, since RN does not lay out
 * views that native code changes.
 */
public class FlowDiagramGroup extends ConstraintLayout {

    private final FlowDiagram mFlowDiagram;
    private final LegendMask mLegendMask;
    private boolean mInRN;

    private final Runnable mMeasureAndLayout = new Runnable() {
        @Override
        public void run() {
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };

    public FlowDiagramGroup(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.flow_diagram_layout_group, this, true);
        mFlowDiagram = findViewById(R.id.flow_diagram);
        mLegendMask = findViewById(R.id.flow_diagram_legend_mask);
        mFlowDiagram.setOnLegendClickListener((position, legend) -> {
            mLegendMask.setVisibility(VISIBLE);
            mLegendMask.show(position, legend);
        });
        mLegendMask.setOnCloseListener(() -> mLegendMask.setVisibility(GONE));
    }

    public FlowDiagram getFlowDiagram() {
        return mFlowDiagram;
    }

    public void setInRN(boolean inRN) {
        mInRN = inRN;
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        if (mInRN) {
            post(mMeasureAndLayout);
        }
    }
}
