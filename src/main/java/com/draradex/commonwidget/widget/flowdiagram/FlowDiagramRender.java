/*
 * Lays out and draws a flow diagram with one legend per grid position: a legend's position ordinal
 * picks its column (ordinal % 3) and row (ordinal / 3), and each legend other than the CENTER one
 * gets a two-segment path to the centre icon. calc must run once the host view has a size, since
 * it sets the size, icon centre and path that the draw methods read. The draw methods only read
 * that state; drawFlowDots places one dot per flowing legend at the fraction phase of its path
 * measure.
 */
package com.draradex.commonwidget.widget.flowdiagram;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Size;

import com.draradex.commonutil.viewutil.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 流程图的绘制：图例放在九宫格中（文本在图标上或下），每个图例以折线连到中心图例，流动的点沿线移动。
 */
public class FlowDiagramRender {

    private final Context mContext;
    private final List<FlowLegend> mLegends = new ArrayList<>();
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Gap between an icon and its text block, 4 dp in pixels; calc also adds it once to the text
     * block's height.
     */
    private final int mTextMargin;

    public FlowDiagramRender(Context context) {
        mContext = context;
        mTextMargin = SizeUtils.dip2px(context, 4);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(SizeUtils.dip2px(context, 2));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(SizeUtils.dip2px(context, 12));
        mDotPaint.setColor(Color.parseColor("#4A90E2"));
    }

    /** 添加图例（同一位置的旧图例被替换） */
    public void addFlowLegend(FlowLegend legend) {
        // Walks backwards so removing an index doesn't skip the next item; this keeps at most one
        // legend per position, the newest one at the end.
        for (int i = mLegends.size() - 1; i >= 0; i--) {
            if (mLegends.get(i).getLegendPosition() == legend.getLegendPosition()) {
                mLegends.remove(i);
            }
        }
        mLegends.add(legend);
    }

    public void clearLegends() {
        mLegends.clear();
    }

    private float textHeight() {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative, so this is the full line height; ascent -11 and descent 3 give 14.
        return fm.descent - fm.ascent;
    }

    /** 计算每个图例的大小、图标中心，以及连到中心图例的路径 */
    public void calc(FlowDiagram view) {
        int w = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int h = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        // Before layout, or when padding fills the view, there is nothing to place and the legends
        // keep what they had.
        if (w <= 0 || h <= 0) return;
        FlowLegend center = null;
        for (FlowLegend legend : mLegends) {
            if (legend.getIconBitmap() == null || legend.getLegendPosition() == null) continue;
            int iconW = legend.getIconBitmap().getWidth();
            int iconH = legend.getIconBitmap().getHeight();
            // Room for two text lines, name and value, plus one margin.
            int textH = (int) (2 * textHeight() + mTextMargin);
            legend.setMainTextHeight((int) textHeight());
            legend.setSubTextHeight((int) textHeight());
            legend.setSize(new Size(iconW, iconH + textH));
            int column = legend.getLegendPosition().ordinal() % 3;
            int row = legend.getLegendPosition().ordinal() / 3;
            // Column 0 puts the icon's left edge at the left padding, column 2 its right edge at
            // the area's right edge, column 1 centres it. Example: w 300, icon 60, column 1 gives
            // padLeft + 30 + 240 * 1 / 2 = padLeft + 150, the middle.
            float x = view.getPaddingLeft() + iconW / 2f + (w - iconW) * column / 2f;
            // Rows work the same way on the legend's full height: row 0 at the top, row 2 with the
            // text block's bottom at the area's bottom, row 1 centred.
            float top = view.getPaddingTop() + (h - iconH - textH) * row / 2f;
            // With text above, the icon sits below the text block; otherwise the text follows the
            // icon.
            float iconTop = legend.getTextPosition() == FlowLegend.TextPosition.ABOVE_ICON ? top + textH : top;
            legend.setIconCenterPoint(new PointF(x, iconTop + iconH / 2f));
            if (legend.getLegendPosition() == FlowLegend.LegendPosition.CENTER) center = legend;
        }
        // Without a placed CENTER legend no paths are built.
        if (center == null || center.getIconCenterPoint() == null) return;
        PointF end = center.getIconCenterPoint();
        for (FlowLegend legend : mLegends) {
            // Each other placed legend's path starts at its own icon centre and ends at the centre
            // icon; which way the dots run is chosen in drawFlowDots, not here.
            if (legend == center || legend.getIconCenterPoint() == null) continue;
            PointF start = legend.getIconCenterPoint();
            Path path = new Path();
            path.moveTo(start.x, start.y);
            // 简单路径：先竖直再水平；正常路径：先水平再竖直
            if (legend.getPathType() == FlowLegend.PathType.SIMPLE) {
                path.lineTo(start.x, end.y);
            } else {
                path.lineTo(end.x, start.y);
            }
            path.lineTo(end.x, end.y);
            legend.setPath(path);
        }
    }

    public void drawLegends(Canvas canvas) {
        for (FlowLegend legend : mLegends) {
            PointF c = legend.getIconCenterPoint();
            if (c == null) continue;
            // A legend has a centre only after calc placed it, which it does only for legends with
            // an icon, so the bitmap is read here without a null check.
            int iconW = legend.getIconBitmap().getWidth();
            int iconH = legend.getIconBitmap().getHeight();
            canvas.drawBitmap(legend.getIconBitmap(), c.x - iconW / 2f, c.y - iconH / 2f, null);
            boolean above = legend.getTextPosition() == FlowLegend.TextPosition.ABOVE_ICON;
            float th = textHeight();
            // The two lines start either a margin above the icon with two line heights of room, or
            // a margin below the icon.
            float firstTop = above ? c.y - iconH / 2f - mTextMargin - 2 * th : c.y + iconH / 2f + mTextMargin;
            float ascent = mTextPaint.getFontMetrics().ascent;
            mTextPaint.setColor(Color.DKGRAY);
            // drawText takes the baseline, so subtracting the negative ascent puts each line's top
            // at its computed top.
            canvas.drawText(legend.getName() == null ? "" : legend.getName(), c.x, firstTop - ascent, mTextPaint);
            // A disabled legend shows "--" instead of its value; a null unit is left off.
            String value = legend.isEnable() ? legend.getValue() + (legend.getUnit() == null ? "" : legend.getUnit()) : "--";
            canvas.drawText(value, c.x, firstTop + th - ascent, mTextPaint);
        }
    }

    public void drawFlowLines(Canvas canvas) {
        for (FlowLegend legend : mLegends) {
            if (legend.getPath() == null) continue;
            // Enabled legends get a blue-grey line, disabled ones light grey.
            mLinePaint.setColor(legend.isEnable() ? Color.parseColor("#BECEEB") : Color.parseColor("#E0E0E0"));
            canvas.drawPath(legend.getPath(), mLinePaint);
        }
    }

    /** 流动的点：正向从图例流向中心，反向从中心流向图例；phase 为 0~1 */
    public void drawFlowDots(Canvas canvas, float phase) {
        float[] pos = new float[2];
        for (FlowLegend legend : mLegends) {
            // Dots appear only on enabled legends with flow turned on and a path measure.
            if (legend.getPathMeasure() == null || !legend.isFlowEnable() || !legend.isEnable()) continue;
            // REVERSE runs the phase backwards along the legend-to-centre path: phase 0.25 becomes
            // 0.75, a quarter of the length from the centre end.
            float p = legend.getFlowDirection() == FlowLegend.FlowDirection.REVERSE ? 1f - phase : phase;
            // getPosTan fills pos with the point at that distance and returns false when the
            // measure has no path, and then no dot is drawn.
            if (legend.getPathMeasure().getPosTan(legend.getPathMeasure().getLength() * p, pos, null)) {
                canvas.drawCircle(pos[0], pos[1], SizeUtils.dip2px(mContext, 3), mDotPaint);
            }
        }
    }
}
