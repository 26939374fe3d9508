/*
 * Extends the x-axis renderer to draw a row of bitmap icons under the axis labels. When icons are
 * enabled, computeSize enlarges the reserved label height so the row fits. drawLabels then draws
 * the icons after the normal labels, each centered on its x pixel and placed one label height plus
 * the margin below pos. Icons either follow the axis entries currently shown or sit at each list
 * item's own x. Settings are plain fields set through setters and read on the next layout and
 * draw.
 */
package com.zalranor.solar.module.rnCharts.view.render;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Size;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.zalranor.solar.module.rnCharts.bean.XIconData;

import java.util.ArrayList;
import java.util.List;

public class IconXAxisRenderer extends XAxisRenderer {

    /**
     * setIconList stores the caller's list itself, and getIconList returns it as is, so later
     * changes to it show up on the next draw.
     */
    protected List<XIconData> mIconList = new ArrayList<>();
    protected boolean mEnableIcon = false;
    protected int mIconMargin = 0;
    protected Paint mIconPaint;
    protected boolean mIconBelowLabel = false;
    /**
     * Defaults to 10 by 10. Only the height affects layout and only the width is used for
     * centering; the bitmap is drawn at its own size.
     */
    protected Size mIconSize;

    public IconXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
        mIconPaint = new Paint();
        mIconPaint.setAntiAlias(true);
        mIconPaint.setDither(true);
        mIconSize = new Size(10, 10);
    }

    @Override
    protected void computeSize() {
        super.computeSize();
        if (!mEnableIcon) {
            return;
        }
        // The library reserves room below the axis from this height; for example, a margin of 4
        // and an icon height of 10 add 14 pixels.
        mXAxis.mLabelRotatedHeight += mIconMargin + mIconSize.getHeight();
    }

    @Override
    protected void drawLabels(Canvas c, float pos, MPPointF anchor) {
        super.drawLabels(c, pos, anchor);
        if (!mEnableIcon) {
            return;
        }
        // Below-label mode draws at most one icon per axis entry, looked up by that entry's value.
        if (mIconBelowLabel) {
            boolean centeringEnabled = mXAxis.isCenterAxisLabelsEnabled();
            int labelCount = mXAxis.mEntryCount;
            // pointValuesToPixel takes x,y pairs. Only the even x slots are filled, and the y
            // slots stay 0.
            int iconCount = labelCount * 2;
            float[] positions = new float[iconCount];
            for (int i = 0; i < iconCount; i += 2) {
                // only fill x values
                if (centeringEnabled) {
                    // With centered labels the icon moves to the centered position, but the lookup
                    // below still uses the uncentered entry value.
                    positions[i] = mXAxis.mCenteredEntries[i / 2];
                } else {
                    positions[i] = mXAxis.mEntries[i / 2];
                }
            }
            mTrans.pointValuesToPixel(positions);
            for (int i = 0; i < iconCount; i += 2) {
                float x = positions[i];
                if (mViewPortHandler.isInBoundsX(x)) {
                    XIconData data = null;
                    for (XIconData item : mIconList) {
                        // An entry value of 3.7 truncates to 3 and matches an item whose x is 3.
                        // The first match wins, and an entry with no match gets no icon.
                        if (item.getX() == (int) mXAxis.mEntries[i / 2]) {
                            data = item;
                            break;
                        }
                    }
                    if (data != null) {
                        if (mViewPortHandler.isInBoundsX(x)) {
                            if (data.getIconBitmap() != null) {
                                // Integer division of the width means an icon 11 pixels wide is
                                // shifted left by 5.
                                c.drawBitmap(data.getIconBitmap(), (int) (x - mIconSize.getWidth() / 2), (int) (pos + mIconMargin + mXAxis.mLabelHeight), mIconPaint);
                            }
                        }
                    }
                }
            }
        } else {
            // Free mode places every list item at its own x, whether or not the axis shows a label
            // there. Items outside the content area's x range are skipped.
            int count = mIconList.size();
            int iconCount = count * 2;
            float[] positions = new float[iconCount];
            for (int i = 0; i < iconCount; i += 2) {
                positions[i] = mIconList.get(i / 2).getX();
            }
            mTrans.pointValuesToPixel(positions);
            for (int i = 0; i < iconCount; i += 2) {
                XIconData data = mIconList.get(i / 2);
                float x = positions[i];
                if (mViewPortHandler.isInBoundsX(x)) {
                    if (data.getIconBitmap() != null) {
                        c.drawBitmap(data.getIconBitmap(), (int) (x - mIconSize.getWidth() / 2), (int) (pos + mIconMargin + mXAxis.mLabelHeight), mIconPaint);
                    }
                }
            }
        }
    }

    public List<XIconData> getIconList() {
        return mIconList;
    }

    public int getIconMargin() {
        return mIconMargin;
    }

    public Size getIconSize() {
        return mIconSize;
    }

    public boolean isEnableIcon() {
        return mEnableIcon;
    }

    public boolean isIconBelowLabel() {
        return mIconBelowLabel;
    }

    public void setEnableIcon(boolean mEnableIcon) {
        this.mEnableIcon = mEnableIcon;
    }

    public void setIconBelowLabel(boolean mIconBelowLabel) {
        this.mIconBelowLabel = mIconBelowLabel;
    }

    public void setIconList(List<XIconData> mIconList) {
        this.mIconList = mIconList;
    }

    public void setIconMargin(int mIconMargin) {
        this.mIconMargin = mIconMargin;
    }

    public void setIconSize(Size mIconSize) {
        this.mIconSize = mIconSize;
    }
}
