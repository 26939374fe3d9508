/*
 * Robolectric tests that build the RNFlowDiagram view through its package's view manager from a
 * React prop map, lay it out at 900 by 900 pixels and then query the diagram's render state. setUp
 * turns three legend maps plus line, dot and gesture props into a FlowDiagramGroup and keeps its
 * RenderAttr, which both tests query by legend position. The first test reads legend texts, icon
 * size, flow direction, line renderer and path end points. The second taps the top-left legend and
 * inspects the pop-up mask the group shows.
 */
package com.draradex.reactnative.flowdiagram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draradex.solar.flowdiagram.FlowDiagramGroup;
import com.draradex.solar.flowdiagram.FlowLegend;
import com.draradex.solar.flowdiagram.FlowLegend.LegendPosition;
import com.draradex.solar.flowdiagram.R;
import com.draradex.solar.flowdiagram.RenderAttr;
import com.draradex.solar.flowdiagram.render.DashLineRender;
import com.draradex.solar.flowdiagram.render.DefaultLegendRender;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlowDiagramTest {

    /**
     * Rebuilt by setUp before each test, so a tap in one test leaves no state behind for the
     * other.
     */
    private FlowDiagramGroup mGroup;
    /**
     * Taken after the first layout; the tests read legend areas, icon centers and path points from
     * it.
     */
    private RenderAttr mRender;

    /**
     * Builds one legend's prop map: a 40 by 40 icon drawn from a 48 by 48 source whose URI is the
     * prefix plus the icon name, a value in kW, and a state with flow and the legend enabled;
     * flowDirection is passed through as given, e.g. "reverse" for the grid legend.
     */
    private static JavaOnlyMap legend(String icon, String name, double value, String flowDirection) {
        return JavaOnlyMap.of(
                "icon", JavaOnlyMap.of("width", 40, "height", 40,
                        "source", JavaOnlyMap.of("uri", "src_resources_assets_flow_diagram_" + icon, "width", 48, "height", 48)),
                "name", name, "value", value, "unit", "kW",
                "state", JavaOnlyMap.of("flowEnable", true, "flowDirection", flowDirection, "enable", true));
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ReactApplicationContext js = new ReactApplicationContext(app);
        // The diagram's manager is the package's first view manager; the cast throws
        // ClassCastException if the package lists another manager first.
        FlowDiagramViewManager manager = (FlowDiagramViewManager) new FlowDiagramPackage().createViewManagers(js).get(0);
        assertEquals("RNFlowDiagram", manager.getName());
        JavaOnlyMap solar = legend("solar", "Solar", 3.5, "forward");
        // The tap test expects exactly these two strings as the pop-up's rows, in this order.
        solar.putArray("attachInfo", JavaOnlyArray.of("PV1 1.2 kW", "PV2 2.3 kW"));
        JavaOnlyMap grid = legend("grid", "Grid", 0.8, "reverse");
        // Only the grid legend asks for the simple path; solar keeps the default path, which the
        // first test checks with the outer connect type.
        grid.putString("pathType", "simple");
        JavaOnlyMap props = JavaOnlyMap.of(
                "centerLegend", legend("inverter_on", "Inverter", 1.2345, "forward"),
                "topLeftLegend", solar,
                "bottomRightLegend", grid,
                "line", JavaOnlyMap.of("style", "dashed", "color", "#FF0000", "strokeWidth", 2, "connectType", "outer"),
                "dot", JavaOnlyMap.of("color", "#00FF00", "radius", 4),
                "gestureEnable", true);
        // 7 is the React tag given to the created view.
        mGroup = manager.createView(7, new ThemedReactContext(js, app), new ReactStylesDiffMap(props), null, null);
        layout();
        mRender = mGroup.getFlowDiagram().getRender();
    }

    /**
     * Measures and lays out the group at exactly 900 by 900 pixels, so the positions the tests
     * compare come from the same fixed size on every run.
     */
    private void layout() {
        mGroup.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        mGroup.layout(0, 0, 900, 900);
    }

    /** Legend, line and dot props build the legends, their texts and the paths to the center. */
    @Test
    public void propsBuildLegendsAndPaths() {
        FlowLegend center = mRender.getFlowLegendByPosition(LegendPosition.CENTER);
        FlowLegend solar = mRender.getFlowLegendByPosition(LegendPosition.TOP_LEFT);
        FlowLegend grid = mRender.getFlowLegendByPosition(LegendPosition.BOTTOM_RIGHT);
        // No top-right legend prop was passed, so that position holds no legend.
        assertNull(mRender.getFlowLegendByPosition(LegendPosition.TOP_RIGHT));
        DefaultLegendRender render = (DefaultLegendRender) center.getLegendRender();
        assertEquals("Inverter", render.getItemText(center, DefaultLegendRender.ItemSequence.NAME));
        // 1.2345 shows as "1.23 kW": two decimals, then a space and the unit from the legend map.
        assertEquals("1.23 kW", render.getItemText(center, DefaultLegendRender.ItemSequence.VALUE));
        // The icon bitmap takes the 40 pixel display width, not the source's 48.
        assertEquals(40, solar.getIconBitmap().getWidth());
        assertEquals(FlowLegend.FlowDirection.REVERSE, grid.getFlowDirection());
        assertTrue(mRender.getLineRender() instanceof DashLineRender);
        // The "#FF0000" color string parses to Color.RED.
        assertEquals(Color.RED, mRender.getLineRender().getColor());

        // OUTER, normal path: from the right edge of the solar icon to the left edge of the center icon
        PointF c = center.getIconCenterPoint();
        PointF s = solar.getIconCenterPoint();
        // 20 is half the 40 pixel icon width, so the offsets land on the icon edges while y stays
        // at icon-center height.
        assertEquals(s.x + 20, solar.getLineStartPos().x, 0.01f);
        assertEquals(s.y, solar.getLineStartPos().y, 0.01f);
        assertEquals(c.x - 20, solar.getLineEndPos().x, 0.01f);
        assertEquals(c.y, solar.getLineEndPos().y, 0.01f);
        // simple path (no center-right legend): up from the top of the grid legend, into the center's right edge
        assertEquals(grid.getIconCenterPoint().x, grid.getLineStartPos().x, 0.01f);
        // The start y is the legend area's top rather than an icon edge, and for the end only x is
        // checked.
        assertEquals(grid.getAreaInfo().top, grid.getLineStartPos().y, 0.01f);
        assertEquals(c.x + 20, grid.getLineEndPos().x, 0.01f);
        // A positive length shows a PathMeasure was built over the solar legend's path.
        assertTrue(solar.getPathMeasure().getLength() > 0);
    }

    /** A tap on a legend with attach info opens the arrow pop-up listing it; close hides it. */
    @Test
    public void legendTapListsAttachInfo() {
        // The area is read after layout, so a tap at its center lands inside the solar legend's
        // bounds.
        Rect area = mRender.getFlowLegendByPosition(LegendPosition.TOP_LEFT).getAreaInfo();
        long now = SystemClock.uptimeMillis();
        View diagram = mGroup.findViewById(R.id.flow_diagram);
        // DOWN and UP with the same time and point form a tap without movement; both go to the
        // inner diagram view, not the group.
        diagram.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, area.centerX(), area.centerY(), 0));
        diagram.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, area.centerX(), area.centerY(), 0));
        View mask = mGroup.findViewById(R.id.flow_diagram_legend_mask);
        assertEquals(View.VISIBLE, mask.getVisibility());
        // For the top-left legend the pop-up shows its left arrow and hides the top one.
        assertEquals(View.VISIBLE, mask.findViewById(R.id.flow_diagram_arrow_left).getVisibility());
        assertEquals(View.GONE, mask.findViewById(R.id.flow_diagram_arrow_top).getVisibility());
        // A further layout pass lets the RecyclerView in the newly visible mask lay out its rows;
        // before it the child count is still 0.
        layout();
        RecyclerView rv = mask.findViewById(R.id.rv_data);
        assertEquals(2, rv.getChildCount());
        // Row 1 is the second attach-info line, so rows follow the array order.
        assertEquals("PV2 2.3 kW", ((TextView) rv.getChildAt(1).findViewById(R.id.tv_item_detail)).getText().toString());
        // Close hides the whole mask, not only the list.
        mask.findViewById(R.id.iv_fd_close).performClick();
        assertEquals(View.GONE, mask.getVisibility());
    }
}
