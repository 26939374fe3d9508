/*
 * Measures and draws a legend as a vertical stack ordered by the item config. itemTops is the one
 * layout pass behind both the measured size and the drawn positions, so the two agree.
 * calcLegendItemSize must come first: it prepares the paints whose font metrics the heights read.
 * FlowDiagram then stores the area that the icon centre and the drawing use. Paints, text sizes,
 * colours, the value format and the placeholder text come from ILegendRender.
 */
package com.draradex.solar.flowdiagram.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;

import com.draradex.solar.flowdiagram.FlowLegend;
import com.draradex.solar.flowdiagram.SizeUtils;

/**
 * The default legend: icon, name, value (with unit) and sub value stacked vertically, centred, in
 * the order of the item config. Empty texts take no room. The gap next to the icon is the icon
 * padding, the gap next to the sub value the main/sub area margin, other gaps the text margin.
 * A disabled legend shows "--" as its value. The state icon sits at the top right of the icon.
 */
public class DefaultLegendRender extends ILegendRender {

    /**
     * The items a legend can stack; the config array chooses which appear and in what order.
     */
    public enum ItemSequence {
        ICON,
        NAME,
        VALUE,
        SUB_VALUE,
    }

    /**
     * In pixels; stored as a float but truncated to int in gap().
     */
    private float mIconPadding;
    private int mMainSubAreaMargin;
    private int mLegendTextMargin;
    /**
     * An item left out is neither measured nor drawn. Listing one twice lays it out twice.
     */
    private ItemSequence[] mItemConfig = {ItemSequence.ICON, ItemSequence.NAME, ItemSequence.VALUE, ItemSequence.SUB_VALUE};

    public DefaultLegendRender(Context context) {
        super(context);
    }

    /** In dp. */
    public void setIconPadding(double iconPadding) {
        mIconPadding = SizeUtils.dp2px(mContext, (float) iconPadding);
    }

    /** In dp. */
    public void setMainSubAreaMargin(int margin) {
        mMainSubAreaMargin = SizeUtils.dp2px(mContext, margin);
    }

    /** In dp. */
    public void setLegendTextMargin(int margin) {
        mLegendTextMargin = SizeUtils.dp2px(mContext, margin);
    }

    /**
     * Returns the live array, so writing into it changes the layout without a setter.
     */
    public ItemSequence[] getItemConfig() {
        return mItemConfig;
    }

    /**
     * Keeps the array itself. The size is measured again only when FlowDiagram.calc runs.
     */
    public void setItemConfig(ItemSequence[] itemConfig) {
        mItemConfig = itemConfig;
    }

    /**
     * Copies the configured sizes and colours onto the paints. Text heights and widths depend on
     * these sizes, so this runs before any measuring or drawing.
     */
    private void preparePaints() {
        mTitlePaint.setTextSize(mTitleTextSize);
        mTitlePaint.setColor(mTitleColor);
        mValuePaint.setTextSize(mValueTextSize);
        mValuePaint.setColor(mValueColor);
        mSubValuePaint.setTextSize(mSubValueTextSize);
        mSubValuePaint.setColor(mSubValueColor);
    }

    /** The text an item shows; null for the icon. */
    public String getItemText(FlowLegend legend, ItemSequence item) {
        switch (item) {
            case NAME:
                return legend.getName() == null ? "" : legend.getName();
            case VALUE:
                if (!legend.isEnable() || legend.getValue() == null) {
                    // A disabled legend, or one with no value, shows the placeholder without a
                    // unit.
                    return DEFAULT_VALUE_UNABLE_TEXT;
                }
                String value = mValueFormat.format(legend.getValue());
                // Example: a formatted "3.5" with unit "kW" gives "3.5 kW"; an empty unit gives
                // "3.5".
                return TextUtils.isEmpty(legend.getUnit()) ? value : value + " " + legend.getUnit();
            case SUB_VALUE:
                return legend.getSubValue() == null ? "" : legend.getSubValue();
            default:
                return null;
        }
    }

    private Paint paintOf(ItemSequence item) {
        // Anything other than NAME or VALUE falls to the sub-value paint, so callers pass only
        // text items.
        return item == ItemSequence.NAME ? mTitlePaint : item == ItemSequence.VALUE ? mValuePaint : mSubValuePaint;
    }

    private int itemHeight(FlowLegend legend, ItemSequence item) {
        if (item == ItemSequence.ICON) {
            return legend.getIconBitmap() == null ? 0 : legend.getIconBitmap().getHeight();
        }
        if (TextUtils.isEmpty(getItemText(legend, item))) {
            return 0;
        }
        Paint.FontMetrics fm = paintOf(item).getFontMetrics();
        // A non-empty text item is its font's ascent-to-descent span, rounded up, whatever the
        // text. Empty text is 0, so it takes no room.
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    private int itemWidth(FlowLegend legend, ItemSequence item) {
        if (item == ItemSequence.ICON) {
            return legend.getIconBitmap() == null ? 0 : legend.getIconBitmap().getWidth();
        }
        // Empty text measures 0 and so does not widen the legend.
        return (int) Math.ceil(paintOf(item).measureText(getItemText(legend, item)));
    }

    private int gap(ItemSequence a, ItemSequence b) {
        // The icon rule is checked first, so ICON next to SUB_VALUE uses the icon padding.
        if (a == ItemSequence.ICON || b == ItemSequence.ICON) {
            return (int) mIconPadding;
        }
        if (a == ItemSequence.SUB_VALUE || b == ItemSequence.SUB_VALUE) {
            return mMainSubAreaMargin;
        }
        return mLegendTextMargin;
    }

    /** The top of each item relative to the legend top; the last slot holds the total height. */
    private int[] itemTops(FlowLegend legend) {
        // Example: ICON, NAME, VALUE, SUB_VALUE with heights 40, 14, 0 and 12, icon padding 4,
        // main/sub margin 6 and text margin 2. The tops are 0, 44, 58 and 64, and the total height
        // is 76.
        int[] tops = new int[mItemConfig.length + 1];
        int y = 0;
        ItemSequence previous = null;
        for (int i = 0; i < mItemConfig.length; i++) {
            int height = itemHeight(legend, mItemConfig[i]);
            // A gap is added only between two items that both have height. A zero-height item gets
            // the current y as its top and is not counted as a neighbour.
            if (height > 0 && previous != null) {
                y += gap(previous, mItemConfig[i]);
            }
            tops[i] = y;
            if (height > 0) {
                y += height;
                previous = mItemConfig[i];
            }
        }
        tops[mItemConfig.length] = y;
        return tops;
    }

    @Override
    public Size calcLegendItemSize(Context context, FlowLegend legend, int maxWidth) {
        // Must run before the measurements because the text heights come from the paints' sizes.
        preparePaints();
        int width = 0;
        int mainHeight = 0;
        for (ItemSequence item : mItemConfig) {
            // The width is that of the widest item, capped at maxWidth below.
            width = Math.max(width, itemWidth(legend, item));
            if (item == ItemSequence.NAME || item == ItemSequence.VALUE) {
                // Only name and value count toward the main height; the icon and the gaps are in
                // neither stored height.
                mainHeight += itemHeight(legend, item);
            }
        }
        legend.setMainTextHeight(mainHeight);
        legend.setSubTextHeight(itemHeight(legend, ItemSequence.SUB_VALUE));
        // The height is the total from itemTops, gaps included.
        return new Size(Math.min(width, maxWidth), itemTops(legend)[mItemConfig.length]);
    }

    @Override
    public PointF calcLegendIconCenterPoint(View header, FlowLegend legend, int measureWidth, int measureHeight) {
        // Reads the area that FlowDiagram.calc set just before this call.
        Rect area = legend.getAreaInfo();
        int[] tops = itemTops(legend);
        // With no ICON in the config, the point stays at the area top.
        float y = area.top;
        for (int i = 0; i < mItemConfig.length; i++) {
            if (mItemConfig[i] == ItemSequence.ICON) {
                // Example: area top 100, icon top 0 and a 40-pixel icon give y = 120.
                y = area.top + tops[i] + itemHeight(legend, ItemSequence.ICON) / 2f;
                break;
            }
        }
        // measureWidth is the width the area was built from, so x is the area's centre.
        // FlowDiagram shifts the point and the area by the same offset afterwards.
        return new PointF(area.left + measureWidth / 2f, y);
    }

    @Override
    public void drawLegend(Canvas canvas, FlowLegend legend) {
        preparePaints();
        Rect area = legend.getAreaInfo();
        // exactCenterX keeps the half pixel of an odd-width area.
        float centerX = area.exactCenterX();
        int[] tops = itemTops(legend);
        for (int i = 0; i < mItemConfig.length; i++) {
            ItemSequence item = mItemConfig[i];
            float top = area.top + tops[i];
            if (item == ItemSequence.ICON) {
                Bitmap icon = legend.getIconBitmap();
                if (icon == null) {
                    continue;
                }
                canvas.drawBitmap(icon, centerX - icon.getWidth() / 2f, top, mBitmapPaint);
                // This is the icon's top-right corner. It is stored on every draw, even when no
                // state icon is shown.
                legend.setStateIconPos(new PointF(centerX + icon.getWidth() / 2f, top));
                if (legend.isStateIconEnable() && legend.getStateIcon() != null) {
                    Bitmap state = legend.getStateIcon();
                    // Centred on that corner, so half of the state icon sits above and to the
                    // right of the icon.
                    canvas.drawBitmap(state, centerX + icon.getWidth() / 2f - state.getWidth() / 2f,
                            top - state.getHeight() / 2f, mBitmapPaint);
                }
            } else {
                String text = getItemText(legend, item);
                if (TextUtils.isEmpty(text)) {
                    continue;
                }
                Paint paint = paintOf(item);
                // The value paint is left aligned: start it half its width left of the centre.
                float x = paint.getTextAlign() == Paint.Align.CENTER ? centerX : centerX - paint.measureText(text) / 2f;
                // drawText places the baseline, and subtracting the negative ascent puts the top
                // of the text at the item's top.
                canvas.drawText(text, x, top - paint.getFontMetrics().ascent, paint);
            }
        }
    }
}
