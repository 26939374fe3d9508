/*
 * Holds one legend of the flow diagram: its label, numeric value with unit, secondary text, icon
 * bitmap, and flags for whether it is shown and whether its line flows and in which direction. It
 * also carries layout values: text heights, size, icon centre point, and the line's Path with a
 * PathMeasure. These have setters, but no constructor fills them. The full constructor sets every
 * display field; the three-argument and empty constructors keep the field defaults. Nested enums
 * name the flow direction, the text side of the icon, the cell in a 3×3 grid and the path style.
 */
package com.draradex.commonwidget.widget.flowdiagram;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.util.Size;

/**
 * 图例类
 */
public class FlowLegend {
    private String mName;
    private double mValue = 0f;
    private String mUnit;
    private int mMainTextHeight = 0; //名称文本的高度
    private String mSubValue;// 文本2，如：正电/更高/...
    private int mSubTextHeight = 0;
    private Bitmap mIconBitmap;
    /**
     * Starts as a 0×0 size rather than null, so getSize returns a usable value before any layout
     * is stored.
     */
    private Size mSize = new Size(0, 0);
    private PointF mIconCenterPoint;

    private boolean mFlowEnable = true;
    private boolean enable = true;
    private PathType mPathType = PathType.NORMAL;

    private FlowDirection mFlowDirection = FlowDirection.FORWARD;
    private TextPosition mTextPosition = TextPosition.ABOVE_ICON;
    /**
     * Has no default: it stays null unless given by the full constructor or setLegendPosition.
     */
    private LegendPosition mLegendPosition;
    private Path mPath;
    /**
     * Kept in step with mPath by setPath; both stay null until a path is set.
     */
    private PathMeasure mPathMeasure;

    public FlowLegend(String name, double value, String unit, String subValue, Bitmap iconBitmap, boolean flowEnable, boolean enable, PathType pathType, FlowDirection flowDirection, TextPosition textPosition, LegendPosition legendPosition) {
        mName = name;
        mValue = value;
        mUnit = unit;
        mSubValue = subValue;
        mIconBitmap = iconBitmap;
        mFlowEnable = flowEnable;
        this.enable = enable;
        mPathType = pathType;
        mFlowDirection = flowDirection;
        mTextPosition = textPosition;
        mLegendPosition = legendPosition;
    }

    /**
     * Leaves flow and display enabled, the NORMAL path type, FORWARD flow, text above the icon and
     * no grid position.
     */
    public FlowLegend(String name, double value, String unit) {
        mName = name;
        mValue = value;
        mUnit = unit;
    }

    public FlowLegend() {
    }

    /**
     * 设置图例图标
     *
     * @param context   上下文
     * @param iconResId 图标资源 id
     */
    public void setIconResource(Context context, int iconResId) {
        // decodeResource returns null when the resource cannot be decoded, so mIconBitmap may be
        // null after this call.
        mIconBitmap = BitmapFactory.decodeResource(context.getResources(), iconResId);
    }

    public FlowDirection getFlowDirection() {
        return mFlowDirection;
    }

    public Bitmap getIconBitmap() {
        return mIconBitmap;
    }

    public PointF getIconCenterPoint() {
        return mIconCenterPoint;
    }

    public LegendPosition getLegendPosition() {
        return mLegendPosition;
    }

    public int getMainTextHeight() {
        return mMainTextHeight;
    }

    public String getName() {
        return mName;
    }

    public Path getPath() {
        return mPath;
    }

    public PathMeasure getPathMeasure() {
        return mPathMeasure;
    }

    public PathType getPathType() {
        return mPathType;
    }

    public Size getSize() {
        return mSize;
    }

    public int getSubTextHeight() {
        return mSubTextHeight;
    }

    public String getSubValue() {
        return mSubValue;
    }

    public TextPosition getTextPosition() {
        return mTextPosition;
    }

    public String getUnit() {
        return mUnit;
    }

    public double getValue() {
        return mValue;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isFlowEnable() {
        return mFlowEnable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setFlowDirection(FlowDirection flowDirection) {
        mFlowDirection = flowDirection;
    }

    public void setFlowEnable(boolean flowEnable) {
        mFlowEnable = flowEnable;
    }

    public void setIconBitmap(Bitmap iconBitmap) {
        mIconBitmap = iconBitmap;
    }

    public void setIconCenterPoint(PointF iconCenterPoint) {
        mIconCenterPoint = iconCenterPoint;
    }

    public void setLegendPosition(LegendPosition legendPosition) {
        mLegendPosition = legendPosition;
    }

    public void setMainTextHeight(int mainTextHeight) {
        mMainTextHeight = mainTextHeight;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPath(Path path) {
        mPath = path;
        // forceClosed is false, so the measured length covers the path as drawn, without an added
        // closing segment. The PathMeasure reflects the path at this moment, so a Path that is
        // changed later must be passed in again.
        mPathMeasure = new PathMeasure(path, false);
    }

    public void setPathType(PathType pathType) {
        mPathType = pathType;
    }

    public void setSize(Size size) {
        mSize = size;
    }

    public void setSubTextHeight(int subTextHeight) {
        mSubTextHeight = subTextHeight;
    }

    public void setSubValue(String subValue) {
        mSubValue = subValue;
    }

    public void setTextPosition(TextPosition textPosition) {
        mTextPosition = textPosition;
    }

    public void setUnit(String unit) {
        mUnit = unit;
    }

    public void setValue(double value) {
        mValue = value;
    }

    /**
     * 流动方向
     */
    public enum FlowDirection {
        FORWARD, // 正向
        REVERSE // 反向
    }

    /**
     * 文本在图标上或下
     *
     */
    public enum TextPosition {
        BELOW_ICON, // 文本在图标下面
        ABOVE_ICON // 文本在图标上面
    }

    /**
     * 图例位于几宫格的位置
     *
     */
    public enum LegendPosition {
        TOP_LEFT(0), TOP_CENTER(1), TOP_RIGHT(2),
        CENTER_LEFT(3), CENTER(4), CENTER_RIGHT(5),
        BOTTOM_LEFT(6), BOTTOM_CENTER(7), BOTTOM_RIGHT(8);

        /**
         * Cell index counted row by row as row * 3 + column. For example, BOTTOM_CENTER is row 2,
         * column 1, giving 2*3+1 = 7.
         */
        private int legendPosition;

        LegendPosition(int legendPosition) {
            this.legendPosition = legendPosition;
        }
    }

    /**
     * 路径的类型
     */
    public enum PathType {
        NORMAL, // 正常路径
        SIMPLE, // 简单路径
    }
}
