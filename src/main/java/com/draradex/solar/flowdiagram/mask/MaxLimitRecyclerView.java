/*
 * Clamps a RecyclerView's measured size to an optional maximum height and width, taken from XML
 * attributes or setters; a negative limit means no cap. A non-zero support width replaces the
 * measured width before the width cap applies. LegendMask sets the width cap once, the height cap
 * from a row count, and the support width on each show. The setters only store values, so they
 * take effect at the next measure.
 */
package com.draradex.solar.flowdiagram.mask;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.draradex.solar.flowdiagram.R;

public class MaxLimitRecyclerView extends RecyclerView {

    private int mMaxHeight = -1;
    private int mMaxWidth = -1;
    /**
     * 0 means keep the width the RecyclerView measured for itself.
     */
    private int mSupportWidth;

    private Context mContext;

    public MaxLimitRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MaxLimitRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxLimitRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(attrs);
    }


    /**
     * Without attributes both limits stay -1. A negative limit means that dimension is not
     * capped.
     */
    private void init(AttributeSet attrs) {
        if (getContext() == null || attrs == null) {
            return;
        }

        TypedArray attributes = null;
        try {
            attributes = getContext().obtainStyledAttributes(attrs, R.styleable.MaxLimitRecyclerView);
            if (attributes.hasValue(R.styleable.MaxLimitRecyclerView_limit_maxHeight)) {
                // getDimensionPixelOffset truncates the dimension to whole pixels.
                mMaxHeight = attributes.getDimensionPixelOffset(R.styleable.MaxLimitRecyclerView_limit_maxHeight, -1);
            }
            if (attributes.hasValue(R.styleable.MaxLimitRecyclerView_limit_maxWidth)) {
                mMaxWidth = attributes.getDimensionPixelOffset(R.styleable.MaxLimitRecyclerView_limit_maxWidth, -1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (attributes != null) {
                attributes.recycle();
            }
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);

        // Both limits start at -1. A negative limit leaves that dimension uncapped.
        if (mMaxHeight >= 0 || mMaxWidth >= 0) {
            int measuredHeight = getMeasuredHeight();
            // The support width is used only when at least one limit is set: with a cap of 702, a
            // support width of 300 stays 300 and one of 800 becomes 702.
            int measuredWidth = mSupportWidth == 0 ? getMeasuredWidth() : mSupportWidth;
            if (mMaxHeight >= 0) {
                measuredHeight = Math.min(measuredHeight, mMaxHeight);
            }
            if (mMaxWidth >= 0) {
                measuredWidth = Math.min(measuredWidth, mMaxWidth);
            }
            setMeasuredDimension(measuredWidth, measuredHeight);
        }
    }

    /**
     * The height cap is the row count times the item height dimension: seven rows of 40 px give
     * 280 px, and zero rows give a cap of 0.
     */
    public void setMaxVisibleCount(int maxVisibleCount) {
        int maxHeight = mContext.getResources().getDimensionPixelSize(R.dimen.flow_diagram_legend_mask_item_height) * maxVisibleCount;
        setMaxHeight(maxHeight);
    }

    public int getMaxHeight() {
        return mMaxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
    }

    public int getMaxWidth() {
        return mMaxWidth;
    }

    public void setMaxWidth(int maxWidth) {
        mMaxWidth = maxWidth;
    }

    public void setSupportWidth(int supportWidth) {
        mSupportWidth = supportWidth;
    }

    public int getSupportWidth() {
        return mSupportWidth;
    }
}
