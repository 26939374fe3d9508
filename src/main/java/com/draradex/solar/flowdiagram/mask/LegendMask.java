/*
 * Shows a popup for one flow-diagram legend: a scrollable list of strings, four arrow views and a
 * close button, inflated from a layout into this vertical LinearLayout. show is the entry point.
 * It first picks which arrow is visible and how the horizontal group aligns. It then sets
 * ConstraintLayout constraints and margins from the legend's icon center, icon size or area
 * relative to the measured parent, and finally fills the list from the legend's attached info. The
 * list's height is capped by a row count that depends on the position, and its width by the
 * longest text. The view must sit inside a ConstraintLayout that has already been measured, and a
 * click on the close button is forwarded to the OnCloseListener.
 */
package com.draradex.solar.flowdiagram.mask;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.draradex.solar.flowdiagram.FlowLegend;
import com.draradex.solar.flowdiagram.R;
import com.draradex.solar.flowdiagram.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class LegendMask extends LinearLayout implements View.OnClickListener {

    private MaxLimitRecyclerView mRecycleView;
    private LegendMaskAdapter mDataAdapter;

    private View mArrowTop;
    private View mArrowBottom;
    private View mArrowLeft;
    private View mArrowRight;

    private LinearLayout mHorizontalLayout;

    /**
     * Both are read once in init from dimension resources, in pixels, and are used in the margin
     * formulas of handleLocation.
     */
    private int mArrowSize;
    private int mArrowMargin;

    private OnCloseListener mOnCloseListener;

    private Context mContext;
    /**
     * Never draws anything; show uses it only to measure item strings at the mask's text size
     * dimension.
     */
    private Paint mItemPaint;

    public LegendMask(Context context) {
        this(context, null);
    }

    public LegendMask(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LegendMask(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        mArrowMargin = context.getResources().getDimensionPixelSize(R.dimen.flow_diagram_legend_mask_arrow_margin);
        mArrowSize = context.getResources().getDimensionPixelSize(R.dimen.flow_diagram_legend_mask_arrow_size);

        // Inflated with attachToRoot true, so the result is this view and the lookups below search
        // its new children.
        View v = LayoutInflater.from(context).inflate(R.layout.flow_diagram_layout_legend_mask, this, true);
        setOrientation(VERTICAL);

        setGravity(Gravity.CENTER_HORIZONTAL);

        //初始化数据展示
        mRecycleView = v.findViewById(R.id.rv_data);
        // Caps the list at 65% of the screen width; a screen 1080 px wide gives a cap of 702 px.
        mRecycleView.setMaxWidth((int) (SizeUtils.getScreenWidth(context)*0.65));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mRecycleView.setLayoutManager(layoutManager);
        mDataAdapter = new LegendMaskAdapter(context);
        mRecycleView.setAdapter(mDataAdapter);

        mArrowTop = v.findViewById(R.id.flow_diagram_arrow_top);
        mArrowBottom = v.findViewById(R.id.flow_diagram_arrow_bottom);
        mArrowLeft = v.findViewById(R.id.flow_diagram_arrow_left);
        mArrowRight = v.findViewById(R.id.flow_diagram_arrow_right);

        mHorizontalLayout = v.findViewById(R.id.flow_diagram_ll_horizontal_group);

        v.findViewById(R.id.iv_fd_close).setOnClickListener(this);

        mItemPaint = new Paint();
        mItemPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.flow_diagram_legend_mask_text_size));
    }

    /**
     * Arrows and margins are applied before the null check. A legend without attach info is still
     * positioned, and its list is emptied.
     */
    public void show(FlowLegend.LegendPosition position, FlowLegend legend) {
        configVisibleArrow(position);
        handleLocation(position, legend);

        if (legend.getAttachInfo() == null) {
            mDataAdapter.setDatas(new ArrayList<String>());
            return;
        }

        List<String> data = new ArrayList<>();
        // Elements are copied without a type check, and the loop below reads each one as a String,
        // so the list must hold only strings.
        if (legend.getAttachInfo() instanceof List) {
            List attachInfo = (List) legend.getAttachInfo();
            if (attachInfo.size() > 0) {
                data.addAll(attachInfo);
            }
        }

        Log.e("TAG", "数据数量: " + data.size());

        // The CENTER popup shows at most four rows before scrolling, and every other position
        // shows seven; with 40 px rows that is 160 px versus 280 px.
        if (FlowLegend.LegendPosition.CENTER == position) {
            mRecycleView.setMaxVisibleCount(4);
        } else {
            mRecycleView.setMaxVisibleCount(7);
        }

        // The width is the longest measured string plus 25 px, so strings of 100 and 140 px give
        // 165. Empty data gives 0, which MaxLimitRecyclerView reads as keeping its normally
        // measured width.
        float maxWidth = 0;
        for (String str : data) {
            maxWidth = Math.max(maxWidth, mItemPaint.measureText(str) + 25.0F);
        }

        mRecycleView.setSupportWidth((int) maxWidth);

        mDataAdapter.setDatas(data);
        // Returns to the first row so a reused popup does not keep the scroll offset of the
        // previous list.
        mRecycleView.scrollToPosition(0);
    }

    /**
     * Replaces the rows only; arrows, margins and size limits stay as the last show left them.
     */
    public void updateSource(List<String> data) {
        mDataAdapter.setDatas(data);
    }

    /**
     * Exactly one arrow is visible per position: the left column uses the left arrow, the right
     * column the right arrow, TOP_CENTER and CENTER the top arrow, and BOTTOM_CENTER the bottom
     * arrow. All four are set on each call, so the previous position's arrow is hidden.
     */
    private void configVisibleArrow(FlowLegend.LegendPosition position) {
        int topVis = GONE;
        int bottomVis = GONE;
        int rightVis = GONE;
        int leftVis = GONE;

        switch (position) {
            case TOP_LEFT: {
                leftVis = VISIBLE;
                break;
            }
            case TOP_CENTER: {
                topVis = VISIBLE;
                break;
            }
            case TOP_RIGHT:
                rightVis = VISIBLE;
                break;
            case CENTER_LEFT:
                leftVis = VISIBLE;
                break;
            case CENTER:
                topVis = VISIBLE;
                break;
            case CENTER_RIGHT:
                rightVis = VISIBLE;
                break;
            case BOTTOM_LEFT:
                leftVis = VISIBLE;
                break;
            case BOTTOM_CENTER:
                bottomVis = VISIBLE;
                break;
            case BOTTOM_RIGHT: {
                rightVis = VISIBLE;
            }
            default:
                break;
        }

        mArrowTop.setVisibility(topVis);
        mArrowBottom.setVisibility(bottomVis);
        mArrowRight.setVisibility(rightVis);
        mArrowLeft.setVisibility(leftVis);

        // Side arrows align with the popup's top, middle or bottom to match the row; the three
        // center-column positions leave the gravity as it was.
        switch (position) {
            case TOP_LEFT:
            case TOP_RIGHT:
                mHorizontalLayout.setGravity(Gravity.TOP);
                break;
            case CENTER_LEFT:
            case CENTER_RIGHT:
                mHorizontalLayout.setGravity(Gravity.CENTER_VERTICAL);
                break;
            case BOTTOM_LEFT:
            case BOTTOM_RIGHT:
                mHorizontalLayout.setGravity(Gravity.BOTTOM);
                break;
        }
    }

    /**
     * Sets constraints on all four sides on each call, using UNSET to drop those of a previous
     * position, and any margin not set for a position stays 0. Requires the parent to be measured
     * and this view to have ConstraintLayout layout params.
     */
    private void handleLocation(FlowLegend.LegendPosition position, FlowLegend legend) {
        if (position == null || legend == null) return;

        int topMargin = 0;
        int bottomMargin = 0;
        int leftMargin = 0;
        int rightMargin = 0;

        ViewGroup parent = (ViewGroup) getParent();
        int parentWidth = parent.getMeasuredWidth();
        int parentHeight = parent.getMeasuredHeight();

        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) getLayoutParams();
        switch (position) {
            case TOP_LEFT:
                lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                lp.rightToRight = ConstraintLayout.LayoutParams.UNSET;

                // Lines the left margin up with the icon's right edge, less half the arrow: x 200,
                // icon width 40 and arrow 20 give 200 + 20 − 10 = 210.
                leftMargin = (int) legend.getIconCenterPoint().x + legend.getIconBitmap().getWidth() / 2 - mArrowSize / 2;
                // With y 300, arrow 20 and margin 8, the top margin is 300 − 10 − 8 = 282.
                topMargin = (int) legend.getIconCenterPoint().y - mArrowSize / 2 - mArrowMargin;

                break;
            case TOP_CENTER:
                lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                // Constrained on left and right, so the popup is centered horizontally, with its
                // top just below the icon: y 300, icon height 40 and arrow 20 give 310.
                topMargin = (int) legend.getIconCenterPoint().y + legend.getIconBitmap().getHeight() / 2 - mArrowSize / 2;
                break;
            case TOP_RIGHT:
                lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
                lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;

                // Evaluated left to right as parentWidth − x, then plus half the icon width and
                // minus half the arrow: width 1080, x 900, icon 40 and arrow 20 give 180 + 20 − 10
                // = 190.
                rightMargin = parentWidth - (int) legend.getIconCenterPoint().x + legend.getIconBitmap().getWidth() / 2 - mArrowSize / 2;
                topMargin = (int) legend.getIconCenterPoint().y - mArrowSize / 2 - mArrowMargin;
                break;
            case CENTER_LEFT:
                lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                // Constrained on top and bottom, so the popup is centered vertically and only the
                // left margin applies.
                lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.rightToRight = ConstraintLayout.LayoutParams.UNSET;
                leftMargin = (int) legend.getIconCenterPoint().x + legend.getIconBitmap().getWidth() / 2 - mArrowSize / 2;
                break;
            case CENTER:
                lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
                lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                // Uses the area's bottom in parent coordinates; this position reads no icon data
                // but needs an area to be set.
                topMargin = legend.getAreaInfo().bottom;
                break;
            case CENTER_RIGHT:
                lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
                lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                rightMargin = parentWidth - (int) legend.getIconCenterPoint().x + legend.getIconBitmap().getWidth() / 2 - mArrowSize / 2;
                break;
            case BOTTOM_LEFT:
                lp.topToTop = ConstraintLayout.LayoutParams.UNSET;
                lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.rightToRight = ConstraintLayout.LayoutParams.UNSET;
                leftMargin = (int) legend.getIconCenterPoint().x + legend.getIconBitmap().getWidth() / 2 - mArrowSize / 2;
                // Distance from the parent bottom. For parentHeight=1000, y=700, arrow 20, margin 8:
                // 1000 − 700 − 10 − 8 = 282.
                bottomMargin = parentHeight - (int) legend.getIconCenterPoint().y - mArrowSize / 2 - mArrowMargin;
                break;
            case BOTTOM_CENTER:
                lp.topToTop = ConstraintLayout.LayoutParams.UNSET;
                lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                // Same grouping as the right margins: height 1000, y 700, icon height 40 and arrow
                // 20 give 300 + 20 − 10 = 310.
                bottomMargin = parentHeight - (int) legend.getIconCenterPoint().y + legend.getIconBitmap().getHeight() / 2 - mArrowSize / 2;
                break;
            case BOTTOM_RIGHT:
                lp.topToTop = ConstraintLayout.LayoutParams.UNSET;
                lp.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
                lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                rightMargin = parentWidth - (int) legend.getIconCenterPoint().x + legend.getIconBitmap().getWidth() / 2 - mArrowSize / 2;
                bottomMargin = parentHeight - (int) legend.getIconCenterPoint().y - mArrowSize / 2 - mArrowMargin;
                break;
        }

        // setLayoutParams also requests a new layout, so the margins take effect on the next pass.
        lp.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        setLayoutParams(lp);
    }

    @Override
    public void onClick(View v) {
        // Only the close button registers this listener, and with no listener set the click does
        // nothing.
        if (v.getId() == R.id.iv_fd_close) {
            if (mOnCloseListener != null) {
                mOnCloseListener.onClose();
            }
        }
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        mOnCloseListener = onCloseListener;
    }

    public interface OnCloseListener {
        void onClose();
    }

}
