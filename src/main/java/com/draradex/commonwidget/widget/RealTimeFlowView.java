package com.draradex.commonwidget.widget;

import android.content.Context;
import android.view.View;

/**
 * Minimal copy so FlowItemEntity compiles (owner: shared part; its version replaces this).
 */
public class RealTimeFlowView extends View {

    public RealTimeFlowView(Context context) {
        super(context);
    }

    public enum FlowStatus {
    }
}
