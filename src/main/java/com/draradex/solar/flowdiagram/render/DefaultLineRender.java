/*
 * Builds and draws the connecting line from each outer legend of a flow diagram to the center
 * legend. createFlowPath picks a start and an end point from the legend's position and the connect
 * type: INNER measures from icon centers, and OUTER measures from icon edges or the text area plus
 * margins. It writes both points back onto the legend, then hands them to createPath, which turns
 * them into a Path with rounded corners. Corner legends may be switched from SIMPLE to NORMAL when
 * a center legend sits on their side, and that change is stored on the legend. drawFlowLine later
 * strokes whatever path the legend holds, using the enabled or the disabled color.
 */
package com.draradex.solar.flowdiagram.render;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.text.TextUtils;

import com.draradex.solar.flowdiagram.FlowLegend;

/**
 * This is the default line render. Draw a standard connection line.
 */
public class DefaultLineRender extends ILineRender {

    public DefaultLineRender(Context context) {
        super(context);
    }

    /**
     * Create path
     *
     * @param allLegends ALl legends of the header
     * @param legend     Legend to fit
     * @param center     Center legend
     */
    @Override
    public Path createFlowPath(FlowLegend[] allLegends, FlowLegend legend, FlowLegend center) {
        PointF pointStart = new PointF();
        PointF pointEnd = new PointF();

        // Set to true only for SIMPLE corner legends. It tells createPath to run vertically first
        // and turn with one corner, instead of drawing a two-corner step through the midpoint.
        boolean drawStraightLine = false;

        // These offsets spread the end points of one column's corner lines above and below the
        // center so they do not meet at a single point.
        int leftMarginOffset = 0;
        int rightMarginOffset = 0;

        // Legends of the left column
        int leftCount = notNullCount(allLegends[FlowLegend.LegendPosition.TOP_LEFT.ordinal()],
                allLegends[FlowLegend.LegendPosition.CENTER_LEFT.ordinal()],
                allLegends[FlowLegend.LegendPosition.BOTTOM_LEFT.ordinal()]);

        // Legends of the right column
        int rightCount = notNullCount(allLegends[FlowLegend.LegendPosition.TOP_RIGHT.ordinal()],
                allLegends[FlowLegend.LegendPosition.CENTER_RIGHT.ordinal()],
                allLegends[FlowLegend.LegendPosition.BOTTOM_RIGHT.ordinal()]);

        // Example: three left legends and mLineMargin 30 give (3-1)*30/2 = 30, so TOP_LEFT ends 30
        // px above the center y and BOTTOM_LEFT ends 30 px below it. Two legends give 15, and one
        // gives 0. Integer division truncates, and a count of zero leaves the offset at 0.
        if (leftCount > 0) {
            leftMarginOffset = (leftCount - 1) * mLineMargin / 2;
        }

        if (rightCount > 0) {
            rightMarginOffset = (rightCount - 1) * mLineMargin / 2;
        }

        // A legend on the middle row of a side forces that side's corner legends to use the NORMAL
        // route.
        FlowLegend centerLeft = allLegends[FlowLegend.LegendPosition.CENTER_LEFT.ordinal()];
        FlowLegend centerRight = allLegends[FlowLegend.LegendPosition.CENTER_RIGHT.ordinal()];

        // This starts from the legend's own path type, and the switch below may override it.
        boolean needSimple = legend.getPathType() == FlowLegend.PathType.SIMPLE;

        switch (legend.getLegendPosition()) {
            case TOP_LEFT:
                // If there is a center legend on the same side, use the normal connection line.
                if (centerLeft != null) {
                    needSimple = false;
                    // The NORMAL type is written back to the legend, so later calls see NORMAL
                    // even after the center-left legend is gone.
                    legend.setPathType(FlowLegend.PathType.NORMAL);
                }

                // A SIMPLE route starts under the legend's whole area at the icon's x and heads
                // down toward the center row.
                if (needSimple) {
                    pointStart.x = legend.getIconCenterPoint().x;
                    pointStart.y = legend.getAreaInfo().bottom + mConnectMargin;

                    if (isTopLegend(legend)) {
                        // When the sub value text is empty and the sub value sits at index 3 of
                        // the item order, the start moves up to just under the icon, so the line
                        // does not begin below the empty text slot.
                        if (TextUtils.isEmpty(legend.getSubValue()) && isSubValueAtIndex(legend, 3)) {
                            pointStart.y = legend.getIconCenterPoint().y + legend.getIconBitmap().getHeight() / 2.0f + mConnectMargin;
                        }
                    }
                    drawStraightLine = true;
                } else {
                    // A NORMAL route leaves from the icon's right edge plus the margin, level with
                    // the icon center.
                    pointStart.x = legend.getIconCenterPoint().x + legend.getIconBitmap().getWidth() / 2.0f + mConnectMargin;
                    pointStart.y = legend.getIconCenterPoint().y;
                }

                // INNER discards the edge-based start and uses the icon center, nudged down by
                // mConnectMargin for SIMPLE or right for NORMAL. Both the start x and the end x
                // then sit on icon centers.
                if (mConnectType == ConnectType.INNER) {
                    pointStart.x = legend.getIconCenterPoint().x + (needSimple ? 0 : mConnectMargin);
                    pointStart.y = legend.getIconCenterPoint().y + (needSimple ? mConnectMargin : 0);
                    pointEnd.x = center.getIconCenterPoint().x;
                } else {
                    pointEnd.x = center.getIconCenterPoint().x - center.getIconBitmap().getWidth() / 2.0f - mCenterConnectMargin;
                }

                // The left-column offset lifts the end so this line lands above the center, clear
                // of the middle and bottom lines.
                pointEnd.y = center.getIconCenterPoint().y - (float) leftMarginOffset;

                break;
            case TOP_CENTER:

                // The start and end x both sit on icon centers, so when they match exactly,
                // createPath draws one straight vertical segment.
                pointStart.x = legend.getIconCenterPoint().x;
                pointStart.y = legend.getAreaInfo().bottom + mConnectMargin;

                if (mConnectType == ConnectType.INNER) {
                    pointStart.x = legend.getIconCenterPoint().x;
                    pointStart.y = legend.getIconCenterPoint().y + mConnectMargin;

                    pointEnd.y = center.getIconCenterPoint().y;
                } else {
                    // This is the same empty sub-value rule as the corners, but here it applies
                    // only in OUTER mode, because INNER has already moved the start to the icon
                    // center.
                    if (isTopLegend(legend)) {
                        if (TextUtils.isEmpty(legend.getSubValue()) && isSubValueAtIndex(legend, 3)) {
                            pointStart.y = legend.getIconCenterPoint().y + legend.getIconBitmap().getHeight() / 2.0f + mConnectMargin;
                        }
                    }
                    // In OUTER mode the line stops above the center's whole area, less
                    // mCenterConnectMargin.
                    pointEnd.y = center.getAreaInfo().top - mCenterConnectMargin;
                }
                pointEnd.x = center.getIconCenterPoint().x;

                break;
            case TOP_RIGHT:

                // If there is a center legend on the same side, use the normal connection line.
                if (centerRight != null) {
                    needSimple = false;
                    legend.setPathType(FlowLegend.PathType.NORMAL);
                }

                if (needSimple) {
                    pointStart.x = legend.getIconCenterPoint().x;
                    pointStart.y = legend.getAreaInfo().bottom + mConnectMargin;

                    if (isTopLegend(legend)) {
                        if (TextUtils.isEmpty(legend.getSubValue()) && isSubValueAtIndex(legend, 3)) {
                            pointStart.y = legend.getIconCenterPoint().y + legend.getIconBitmap().getHeight() / 2.0f + mConnectMargin;
                        }
                    }
                    drawStraightLine = true;
                } else {
                    pointStart.x = legend.getIconCenterPoint().x - legend.getIconBitmap().getWidth() / 2.0f - mConnectMargin;
                    pointStart.y = legend.getIconCenterPoint().y;
                }

                if (mConnectType == ConnectType.INNER) {
                    pointStart.x = legend.getIconCenterPoint().x - (needSimple ? 0 : mConnectMargin);
                    pointStart.y = legend.getIconCenterPoint().y + (needSimple ? mConnectMargin : 0);
                    pointEnd.x = center.getIconCenterPoint().x;
                } else {
                    pointEnd.x = center.getIconCenterPoint().x + center.getIconBitmap().getWidth() / 2.0f + mCenterConnectMargin;
                }

                pointEnd.y = center.getIconCenterPoint().y - rightMarginOffset;

                break;
            case CENTER_LEFT:
                // The middle-row lines are horizontal: both end points take their y from icon
                // centers, so equal centers give a straight segment with no corners.
                if (mConnectType == ConnectType.INNER) {
                    pointStart.x = legend.getIconCenterPoint().x + mConnectMargin;
                    pointStart.y = legend.getIconCenterPoint().y;

                    pointEnd.x = center.getIconCenterPoint().x;
                } else {
                    pointStart.x = legend.getIconCenterPoint().x + legend.getIconBitmap().getWidth() / 2.0f + mConnectMargin;
                    pointStart.y = legend.getIconCenterPoint().y;

                    pointEnd.x = center.getIconCenterPoint().x - center.getIconBitmap().getWidth() / 2.0f - mCenterConnectMargin;
                }
                pointEnd.y = center.getIconCenterPoint().y;

                break;
            case CENTER_RIGHT:
                if (mConnectType == ConnectType.INNER) {
                    pointStart.x = legend.getIconCenterPoint().x - mConnectMargin;
                    pointStart.y = legend.getIconCenterPoint().y;

                    pointEnd.x = center.getIconCenterPoint().x;
                } else {
                    pointStart.x = legend.getIconCenterPoint().x - legend.getIconBitmap().getWidth() / 2.0f - mConnectMargin;
                    pointStart.y = legend.getIconCenterPoint().y;

                    pointEnd.x = center.getIconCenterPoint().x + center.getIconBitmap().getWidth() / 2.0f + mCenterConnectMargin;
                }
                pointEnd.y = center.getIconCenterPoint().y;

                break;
            // This mirrors TOP_LEFT vertically: a SIMPLE start sits above the area top, the empty
            // sub-value check uses index 0, and the offset pushes the end below the center.
            case BOTTOM_LEFT:
                // If there is a center legend on the same side, use the normal connection line.
                if (centerLeft != null) {
                    needSimple = false;
                    legend.setPathType(FlowLegend.PathType.NORMAL);
                }

                if (needSimple) {
                    pointStart.x = legend.getIconCenterPoint().x;
                    pointStart.y = legend.getAreaInfo().top - mConnectMargin;

                    if (isBottomLegend(legend)) {
                        if (TextUtils.isEmpty(legend.getSubValue()) && isSubValueAtIndex(legend, 0)) {
                            pointStart.y = legend.getIconCenterPoint().y - legend.getIconBitmap().getHeight() / 2.0f - mConnectMargin;
                        }
                    }
                    drawStraightLine = true;
                } else {
                    pointStart.x = legend.getIconCenterPoint().x + legend.getIconBitmap().getWidth() / 2.0f + mConnectMargin;
                    pointStart.y = legend.getIconCenterPoint().y;
                }

                if (mConnectType == ConnectType.INNER) {
                    pointStart.x = legend.getIconCenterPoint().x + (needSimple ? 0 : mConnectMargin);
                    pointStart.y = legend.getIconCenterPoint().y - (needSimple ? mConnectMargin : 0);
                    pointEnd.x = center.getIconCenterPoint().x;
                } else {
                    pointEnd.x = center.getIconCenterPoint().x - center.getIconBitmap().getWidth() / 2.0f - mCenterConnectMargin;
                }
                pointEnd.y = center.getIconCenterPoint().y + (float) leftMarginOffset;


                break;
            case BOTTOM_CENTER:

                pointStart.x = legend.getIconCenterPoint().x;
                // This mirrors TOP_CENTER: it starts above the legend's area and ends under the
                // center's area in OUTER mode.
                pointStart.y = legend.getAreaInfo().top - mConnectMargin;

                if (mConnectType == ConnectType.INNER) {
                    pointStart.x = legend.getIconCenterPoint().x;
                    pointStart.y = legend.getIconCenterPoint().y - mConnectMargin;

                    pointEnd.y = center.getIconCenterPoint().y;
                } else {
                    if (isBottomLegend(legend)) {
                        if (TextUtils.isEmpty(legend.getSubValue()) && isSubValueAtIndex(legend, 0)) {
                            pointStart.y = legend.getIconCenterPoint().y - legend.getIconBitmap().getHeight() / 2.0f - mConnectMargin;
                        }
                    }
                    pointEnd.y = center.getAreaInfo().bottom + mCenterConnectMargin;
                }
                pointEnd.x = center.getIconCenterPoint().x;

                break;
            case BOTTOM_RIGHT:

                // If there is a center legend on the same side, use the normal connection line.
                if (centerRight != null) {
                    needSimple = false;
                    legend.setPathType(FlowLegend.PathType.NORMAL);
                }

                if (needSimple) {
                    pointStart.x = legend.getIconCenterPoint().x;
                    pointStart.y = legend.getAreaInfo().top - mConnectMargin;

                    if (isBottomLegend(legend)) {
                        if (TextUtils.isEmpty(legend.getSubValue()) && isSubValueAtIndex(legend, 0)) {
                            pointStart.y = legend.getIconCenterPoint().y - legend.getIconBitmap().getHeight() / 2.0f - mConnectMargin;
                        }
                    }
                    drawStraightLine = true;
                } else {
                    pointStart.x = legend.getIconCenterPoint().x - legend.getIconBitmap().getWidth() / 2.0f - mConnectMargin;
                    pointStart.y = legend.getIconCenterPoint().y;
                }

                if (mConnectType == ConnectType.INNER) {
                    pointStart.x = legend.getIconCenterPoint().x - (needSimple ? 0 : mConnectMargin);
                    pointStart.y = legend.getIconCenterPoint().y - (needSimple ? mConnectMargin : 0);
                    pointEnd.x = center.getIconCenterPoint().x;
                } else {
                    pointEnd.x = center.getIconCenterPoint().x + center.getIconBitmap().getWidth() / 2.0f + mCenterConnectMargin;
                }

                pointEnd.y = center.getIconCenterPoint().y + (float) rightMarginOffset;

                break;
        }
        // The computed points are kept on the legend so other code can read where its line starts
        // and ends.
        legend.setLineStartPos(pointStart);
        legend.setLineEndPos(pointEnd);
        return createPath(pointStart, pointEnd, drawStraightLine);
    }

    /**
     * Whether the sub value item is at the given index in the item order of the legend.
     */
    private boolean isSubValueAtIndex(FlowLegend legend, int index) {
        // The center legend is never treated as having its sub value at a given slot. Any other
        // legend must use a DefaultLegendRender, or the cast below throws.
        if (legend.getLegendPosition() == FlowLegend.LegendPosition.CENTER) {
            return false;
        }
        DefaultLegendRender render = (DefaultLegendRender) legend.getLegendRender();
        DefaultLegendRender.ItemSequence[] itemSequences = render.getItemConfig();
        if (itemSequences.length == 0) {
            return false;
        }
        // The search keeps the first SUB_VALUE slot. If none exists, findIndex stays -1, which
        // matches neither 0 nor 3, so the result is false.
        int findIndex = -1;
        for (int i = 0; i < itemSequences.length; i++) {
            if (itemSequences[i] == DefaultLegendRender.ItemSequence.SUB_VALUE) {
                findIndex = i;
                break;
            }
        }
        return findIndex == index;
    }


    /**
     * Draw the connection line to the canvas.
     *
     * @param canvas Target canvas
     * @param legend The legend to draw line
     */
    @Override
    public void drawFlowLine(android.graphics.Canvas canvas, FlowLegend legend) {
        // A missing canvas, legend or path means nothing is drawn. The path comes from the legend
        // rather than from a fresh createFlowPath call.
        if (canvas == null || legend == null) return;

        Path path = legend.getPath();

        if (path == null) return;

        // The width and color are set again on every call because one Paint is shared by all
        // legends, and the previous legend may have been disabled.
        mLinePaint.setStrokeWidth(mStrokeWidth);

        if (legend.isEnable()) {
            mLinePaint.setColor(mColor);
        } else {
            mLinePaint.setColor(mDisableColor);
        }

        canvas.drawPath(path, mLinePaint);
    }

    /**
     * Create path
     *
     * @param pointStart        Start point
     * @param pointEnd          End point
     * @param drawStraightLine  Whether to go vertical first and turn with a single corner
     * @return A path
     */
    private Path createPath(PointF pointStart, PointF pointEnd, boolean drawStraightLine) {
        Path path = new Path();
        path.moveTo(pointStart.x, pointStart.y);

        // If the points share an x or a y, no corner is possible, and only the final lineTo runs.
        // The comparisons are exact float tests.
        if (pointStart.x != pointEnd.x && pointStart.y != pointEnd.y) {
            float offsetX = pointEnd.x - pointStart.x;
            float offsetY = pointEnd.y - pointStart.y;

            boolean rightHorizontal = pointEnd.x > pointStart.x;
            boolean downVertical = pointEnd.y > pointStart.y;

            // The radius is capped by both legs so a corner never overshoots. Example: start
            // (100,50), end (200,150) and mCornerRadius 10 give a radius of 10.
            float radius = Math.min(Math.min(Math.abs(offsetX), Math.abs(offsetY)), mCornerRadius);

            // With the example points, this goes down to (100,140), curves through the control
            // point (100,150) to (110,150), and the final lineTo reaches (200,150).
            if (drawStraightLine) {
                path.lineTo(pointStart.x, pointStart.y + offsetY - (downVertical ? radius : -radius));
                path.quadTo(pointStart.x,
                        pointEnd.y,
                        pointStart.x + (rightHorizontal ? radius : -radius),
                        pointEnd.y);
            } else {
                // In the step route each turn uses half the radius. With the example points it
                // runs to (145,50), turns at x 150 down to (150,55), goes down to (150,145), turns
                // to (155,150), and the final lineTo reaches (200,150).
                float half = radius / 2;
                path.lineTo(pointStart.x + offsetX / 2 - (rightHorizontal ? half : -half), pointStart.y);
                path.quadTo(pointStart.x + offsetX / 2,
                        pointStart.y,
                        pointStart.x + offsetX / 2,
                        pointStart.y + (downVertical ? half : -half));
                path.lineTo(pointStart.x + offsetX / 2, pointEnd.y - (downVertical ? half : -half));
                path.quadTo(pointStart.x + offsetX / 2,
                        pointEnd.y,
                        pointStart.x + offsetX / 2 + (rightHorizontal ? half : -half),
                        pointEnd.y);
            }
        }
        // This closes every route at the exact end point. The straight-line case relies on it
        // alone.
        path.lineTo(pointEnd.x, pointEnd.y);
        return path;
    }

    /**
     * True for the three positions in the top row.
     */
    private boolean isTopLegend(FlowLegend legend) {
        return (legend.getLegendPosition() == FlowLegend.LegendPosition.TOP_LEFT
                || legend.getLegendPosition() == FlowLegend.LegendPosition.TOP_CENTER
                || legend.getLegendPosition() == FlowLegend.LegendPosition.TOP_RIGHT);
    }

    /**
     * True for the three positions in the bottom row.
     */
    private boolean isBottomLegend(FlowLegend legend) {
        return (legend.getLegendPosition() == FlowLegend.LegendPosition.BOTTOM_LEFT
                || legend.getLegendPosition() == FlowLegend.LegendPosition.BOTTOM_CENTER
                || legend.getLegendPosition() == FlowLegend.LegendPosition.BOTTOM_RIGHT);
    }

    /**
     * Get the number of non-null.
     */
    private int notNullCount(FlowLegend... legend) {
        // The count starts from the number of arguments and drops one per null. For example, (a,
        // null, c) gives 2, and no arguments give 0.
        int count = legend.length;
        for (FlowLegend f : legend) {
            if (f == null) {
                count--;
            }
        }
        return count;
    }
}
