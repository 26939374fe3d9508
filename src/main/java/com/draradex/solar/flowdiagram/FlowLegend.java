/*
 * Holds the state of one legend in a flow diagram: its display text (name, value, unit, sub
 * value), flags for flow and enabled, the line shape and direction, its on-screen geometry, icons,
 * hit area, attached info and a renderer. Almost every member is a plain field with a getter and
 * setter that stores the reference as given, so callers share the objects they pass in. setPath is
 * the exception: it builds a PathMeasure that stays paired with the path. translateArea moves the
 * area rectangle in place. LegendMask reads the icon center, icon bitmap, area and attached info
 * from a legend to place its popup and fill its list.
 */
package com.draradex.solar.flowdiagram;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.Rect;

import com.draradex.solar.flowdiagram.render.ILegendRender;

public class FlowLegend {
    /**
     * 图例名称
     */
    private String mName;
    /**
     * 数值
     */
    private Double mValue = null;
    /**
     * 单位
     */
    private String mUnit;
    /**
     * 附属信息
     */
    private String mSubValue;

    /**
     * Both flags start true, and only the full constructor or the setters change them.
     */
    private boolean mFlowEnable = true;

    private boolean enable = true;

    private PathType mPathType = PathType.NORMAL;

    private FlowDirection mFlowDirection = FlowDirection.FORWARD;

    /**
     * No default: it is null unless the full constructor or setLegendPosition sets it.
     */
    private LegendPosition mLegendPosition;

    private int mMainTextHeight;
    private int mSubTextHeight;

    /**
     * LegendMask combines this point with the icon bitmap's size to place its popup, so both must
     * be set before the popup is shown at any position but CENTER.
     */
    private PointF mIconCenterPoint;

    private Bitmap mIconBitmap;
    private PointF mLineStartPos;
    private PointF mLineEndPos;

    private Path mPath;
    private PathMeasure mPathMeasure;

    private boolean mStateIconEnable = false;
    private Bitmap mStateIcon;
    private PointF mStateIconPos;

    /**
     * LegendMask reads this only for the CENTER position, where its bottom becomes the popup's top
     * margin; translateArea shifts it in place.
     */
    private Rect mAreaInfo;
    /**
     * LegendMask shows this as a list only when it is a List of strings; any other non-null object
     * gives an empty list.
     */
    private Object mAttachInfo;

    private ILegendRender mLegendRender;

    public FlowLegend() {
    }

    public FlowLegend(String name, Double value, String unit) {
        mName = name;
        mValue = value;
        mUnit = unit;
    }

    /**
     * Sets every display and behaviour field at once; geometry, path, state icon, area and
     * renderer remain unset.
     */
    public FlowLegend(String name,
                      Double value,
                      String unit,
                      String subValue,
                      Bitmap iconBitmap,
                      boolean flowEnable,
                      boolean enable,
                      PathType pathType,
                      FlowDirection flowDirection,
                      LegendPosition legendPosition) {
        mName = name;
        mValue = value;
        mUnit = unit;
        mSubValue = subValue;
        mIconBitmap = iconBitmap;
        mFlowEnable = flowEnable;
        this.enable = enable;
        mPathType = pathType;
        mFlowDirection = flowDirection;
        mLegendPosition = legendPosition;
    }

    /**
     * Offsets the stored Rect itself, so any holder of the same Rect sees the move; for example
     * (10,20,50,60) with dx 5 and dy -10 becomes (15,10,55,50). Does nothing while no area is set.
     */
    public void translateArea(int dx, int dy) {
        if (mAreaInfo == null) return;
        mAreaInfo.offset(dx, dy);
    }

    public int getMainTextHeight() {
        return mMainTextHeight;
    }

    public void setMainTextHeight(int mainTextHeight) {
        mMainTextHeight = mainTextHeight;
    }

    public int getSubTextHeight() {
        return mSubTextHeight;
    }

    public void setSubTextHeight(int subTextHeight) {
        mSubTextHeight = subTextHeight;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public PointF getIconCenterPoint() {
        return mIconCenterPoint;
    }

    public void setIconCenterPoint(PointF iconCenterPoint) {
        mIconCenterPoint = iconCenterPoint;
    }

    public Double getValue() {
        return mValue;
    }

    public void setValue(Double value) {
        mValue = value;
    }

    public String getUnit() {
        return mUnit;
    }

    public void setUnit(String unit) {
        mUnit = unit;
    }

    public String getSubValue() {
        return mSubValue;
    }

    public void setSubValue(String subValue) {
        mSubValue = subValue;
    }

    public PointF getLineStartPos() {
        return mLineStartPos;
    }

    public void setLineStartPos(PointF lineStartPos) {
        mLineStartPos = lineStartPos;
    }

    public PointF getLineEndPos() {
        return mLineEndPos;
    }

    public void setLineEndPos(PointF lineEndPos) {
        mLineEndPos = lineEndPos;
    }

    public boolean isFlowEnable() {
        return mFlowEnable;
    }

    public void setFlowEnable(boolean flowEnable) {
        mFlowEnable = flowEnable;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public PathType getPathType() {
        return mPathType;
    }

    public void setPathType(PathType pathType) {
        mPathType = pathType;
    }

    public Path getPath() {
        return mPath;
    }

    public FlowDirection getFlowDirection() {
        return mFlowDirection;
    }

    public void setFlowDirection(FlowDirection flowDirection) {
        mFlowDirection = flowDirection;
    }

    public LegendPosition getLegendPosition() {
        return mLegendPosition;
    }

    public void setLegendPosition(LegendPosition legendPosition) {
        mLegendPosition = legendPosition;
    }

    public boolean isStateIconEnable() {
        return mStateIconEnable;
    }

    public void setStateIconEnable(boolean stateIconEnable) {
        mStateIconEnable = stateIconEnable;
    }

    public Bitmap getIconBitmap() {
        return mIconBitmap;
    }

    public void setIconBitmap(Bitmap iconBitmap) {
        mIconBitmap = iconBitmap;
    }

    public void setIconResource(Context context, int iconRes) {
        mIconBitmap = BitmapFactory.decodeResource(context.getResources(), iconRes);
    }

    public PathMeasure getPathMeasure() {
        return mPathMeasure;
    }

    /**
     * Rebuilds the PathMeasure from the new path with forceClosed false, so lengths follow the
     * open path; call this again after changing the path so the measure matches it.
     */
    public void setPath(Path path) {
        mPath = path;
        mPathMeasure = new PathMeasure(mPath, false);
    }

    public Bitmap getStateIcon() {
        return mStateIcon;
    }

    public void setStateIcon(Bitmap stateIcon) {
        mStateIcon = stateIcon;
    }

    public void setStateIconResource(Context context, int iconRes) {
        mStateIcon = BitmapFactory.decodeResource(context.getResources(), iconRes);
    }

    public PointF getStateIconPos() {
        return mStateIconPos;
    }

    public void setStateIconPos(PointF stateIconPos) {
        mStateIconPos = stateIconPos;
    }

    public Rect getAreaInfo() {
        return mAreaInfo;
    }

    /**
     * Stores the caller's Rect without copying, and this is the object translateArea later moves.
     */
    public void setAreaInfo(Rect areInfo) {
        mAreaInfo = areInfo;
    }

    public Object getAttachInfo() {
        return mAttachInfo;
    }

    public void setAttachInfo(Object attachInfo) {
        mAttachInfo = attachInfo;
    }

    public ILegendRender getLegendRender() {
        return mLegendRender;
    }

    public void setLegendRender(ILegendRender legendRender) {
        mLegendRender = legendRender;
    }

    public enum PathType {
        NORMAL,
        SIMPLE,
    }

    public enum FlowDirection {
        /**
         * 正向
         */
        FORWARD,
        /**
         * 反向
         */
        REVERSE,
    }

    /**
     * Nine anchor positions in a three-by-three grid, numbered row by row from 0 at top left to 8
     * at bottom right.
     */
    public enum LegendPosition {
        TOP_LEFT(0),
        TOP_CENTER(1),
        TOP_RIGHT(2),
        CENTER_LEFT(3),
        CENTER(4),
        CENTER_RIGHT(5),
        BOTTOM_LEFT(6),
        BOTTOM_CENTER(7),
        BOTTOM_RIGHT(8);

        private int legendPosition;

        LegendPosition(int legendPosition) {
            this.legendPosition = legendPosition;
        }
    }

}
