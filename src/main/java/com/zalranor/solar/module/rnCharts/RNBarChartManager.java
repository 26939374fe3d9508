/*
 * Connects a React Native bar chart component to MPBarChart views, which wrap an MPAndroidChart
 * bar chart. Each prop setter stores its value in a map keyed by the view id and then calls
 * refreshChart. refreshChart rebuilds the data sets, the x labels, the axis settings and the
 * default highlight from everything stored so far. When the data is missing or empty,
 * showEmptyData draws a placeholder of transparent zero bars instead. onDropViewInstance clears a
 * view's entries, while scaled axis icons are cached across all views by drawable name.
 */
package com.zalranor.solar.module.rnCharts;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;

import androidx.core.content.ContextCompat;

import com.facebook.react.bridge.Dynamic;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.DefaultAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.draradex.commonutil.viewutil.SizeUtils;
import com.zalranor.solar.R;
import com.zalranor.solar.module.rnCharts.bean.ChartDataExtra;
import com.zalranor.solar.module.rnCharts.bean.XIconData;
import com.zalranor.solar.module.rnCharts.formater.DigitsAxisValueFormatter;
import com.zalranor.solar.module.rnCharts.view.render.IGENBarChartRenderer;
import com.zalranor.solar.module.rnCharts.view.render.IconXAxisRenderer;
import com.zalranor.solar.util.MeasureUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RNBarChartManager extends SimpleViewManager<MPBarChart> {

    private static final String TAG = "RNChart-BAR";

    public static final String REACT_CLASS = "RNBarChart";

    /**
     * Period codes are compared against chart.getPeriodType(): 2 gives 30 placeholder bars, 3
     * gives 12 and 4 gives 1; showEmptyData treats any other code as 2.
     */
    private final int MONTH_DATA = 2;
    private final int YEAR_DATA = 3;
    private final int TOTAL_DATA = 4;

    private ReactApplicationContext mCallerContext;


    /**
     * Props can arrive in any order, and each setter triggers a full refresh from these maps, so
     * the drawn chart reflects the latest value of every prop. The label lists in mXLabelsMap are
     * captured by reference in the x-axis formatter lambdas, so clearing and refilling a list
     * changes what an already installed formatter prints.
     */
    private Map<Integer, List<String>> mXLabelsMap = new HashMap<>();
    private Map<Integer, ReadableMap> mDataSetsMap = new HashMap<>();
    private Map<Integer, ReadableMap> mXAxisConfigMap = new HashMap<>();
    private Map<Integer, ReadableMap> mLeftAxisConfigMap = new HashMap<>();
    private Map<Integer, ReadableMap> mRightAxisConfigMap = new HashMap<>();

    /**
     * Values here can be null when JS clears the prop; refreshChart reads a null highlight flag as
     * off and a null xScalable as scaling enabled.
     */
    private Map<Integer, Boolean> mDefaultHighlightMap = new HashMap<>();
    private Map<Integer, Boolean> mXScalableMap = new HashMap<>();

    public RNBarChartManager(ReactApplicationContext reactContext) {
        mCallerContext = reactContext;
    }

    @Override
    protected MPBarChart createViewInstance(ThemedReactContext reactContext) {
        return new MPBarChart(reactContext);
    }

    @Override
    public void onDropViewInstance(MPBarChart view) {
        // Every per-view map is pruned by id here, so a dropped view leaves no entries behind;
        // mXAxisIconMap is keyed by drawable name rather than by view and is kept.
        super.onDropViewInstance(view);
        int id = view.getId();
        mXLabelsMap.remove(id);
        mDataSetsMap.remove(id);
        mXAxisConfigMap.remove(id);
        mLeftAxisConfigMap.remove(id);
        mRightAxisConfigMap.remove(id);
        mDefaultHighlightMap.remove(id);
        mXScalableMap.remove(id);
    }

    @ReactProp(name = "dataSets")
    public void setDataSets(MPBarChart chart, ReadableMap dataSets) {
        // A null or empty map ends in showEmptyData through refreshChart.
        mDataSetsMap.put(chart.getId(), dataSets);
        refreshChart(chart);
    }

    /**
     * Draws transparent zero-height bars so the grid, the axes and the labels still show when
     * there is no data.
     */
    private void showEmptyData(MPBarChart chart) {
        // For example, a period type of 7 is not one of the three codes, so the month layout is
        // used.
        int periodType = MONTH_DATA == chart.getPeriodType()
                || YEAR_DATA == chart.getPeriodType()
                || TOTAL_DATA == chart.getPeriodType() ? chart.getPeriodType() : MONTH_DATA;

        // The emptyData flag lets setPeriodType redraw this placeholder with the new bar count
        // when the period changes later.
        chart.setEmptyData(true);

        // Turns off the custom renderer's highlight drawing so that tapping a placeholder bar
        // shows nothing.
        if (chart.getBarChart().getRenderer() instanceof IGENBarChartRenderer) {
            ((IGENBarChartRenderer) chart.getBarChart().getRenderer()).setShowHighlight(false);
        }

        // The trailing 0 cannot be reached, because periodType has already been narrowed to one of
        // the three codes.
        int sizeCount = MONTH_DATA == periodType ? 30 : YEAR_DATA == periodType ? 12 : TOTAL_DATA == periodType ? 1 : 0;

        if (!mXLabelsMap.containsKey(chart.getId())) {
            mXLabelsMap.put(chart.getId(), new ArrayList<>());
        }
        List<String> mXLabels = mXLabelsMap.get(chart.getId());
        mXLabels.clear();
        ArrayList<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < sizeCount; i++) {
            float val = 0;
            entries.add(new BarEntry(i, val, new ChartDataExtra(0D, String.valueOf(i))));
            if (TOTAL_DATA == periodType) {
                // Total labels count back from the current year; with sizeCount 1 and i 0 the
                // label is year - 1 + 0 + 1, which is the current year itself.
                mXLabels.add(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - sizeCount + i + 1));
            } else {
                mXLabels.add(String.valueOf(i + 1));
            }
        }
        YAxis axisLeft = chart.getBarChart().getAxisLeft();
        axisLeft.setEnabled(true);
        // All values are zero, so the left axis gets a fixed 0 to 100 scale instead of one derived
        // from the data, and no unit is shown.
        axisLeft.setAxisMinimum(0f);
        axisLeft.setAxisMaximum(100f);
        axisLeft.setUnit("");
        chart.getBarChart().getAxisRight().setEnabled(false);

        BarDataSet set = new BarDataSet(entries, "emptyData");
        set.setColor(Color.TRANSPARENT);
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setDrawIcons(false);
        set.setDrawValues(false);

        set.setHighLightColor(Color.TRANSPARENT);
        BarData data = new BarData(set);
        final List<String> labels = mXLabelsMap.get(chart.getId());

        XAxis xAxis = chart.getBarChart().getXAxis();
        // X 轴从 1 开始，范围为 [1, labels.size() + 1]
        xAxis.setAxisMinimum(0 + 1f);
        xAxis.setAxisMaximum(labels.size() + 1f);
        xAxis.setCenterAxisLabels(true);
        xAxis.setValueFormatter((f, axisBase) -> {
            // 由于 XAxis 偏移一个位置，所以减一
            int index = (int)f - 1;
            return index < 0 || index >= labels.size() ? "" : labels.get(index);
        });
        // A month shows about 15 labels for its 30 bars; the other periods request one label per
        // bar.
        if (periodType == MONTH_DATA) {
            xAxis.setLabelCount(15);
        } else {
            xAxis.setLabelCount(entries.size());
        }
        chart.getBarChart().setVisibleXRangeMinimum(1f);
        final float groupSpace = 0.16f;
        final float barSpace = 0.02f;
        // barWidth is 0.82 here, so one set gives a group width of (0.82 + 0.02) * 1 + 0.16 = 1.0,
        // and each bar fills one x unit starting at 1, which matches the axis range set above.
        final float barWidth = 1 - groupSpace - barSpace;

        data.setBarWidth(barWidth);
        data.groupBars(1, groupSpace, barSpace);
        chart.getBarChart().setData(data);
        chart.getBarChart().animateY(500);
    }


    /**
     * Converts one series map from JS into a BarDataSet. x and y become the bar position, and
     * "value" and "timeStamp" ride along in ChartDataExtra. xLabelFlag is true only for the first
     * series, whose x values refill the shared label list.
     */
    private IBarDataSet formatBarDataSet(int parentId, ReadableMap dataSet, boolean xLabelFlag) throws IllegalArgumentException,
            NullPointerException {
        // Missing keys throw, and refreshChart does not catch the exception, so one malformed
        // series aborts the whole refresh.
        if (!dataSet.hasKey("datas") || !dataSet.hasKey("name") || !dataSet.hasKey("color")) {
            throw new IllegalArgumentException("datas, name, color property is necessary");
        }
        ArrayList<BarEntry> entries = new ArrayList<>();

        ReadableArray datas = dataSet.getArray("datas");

        if (datas == null) {
            throw new NullPointerException("datas can't be bull");
        }
        if (!mXLabelsMap.containsKey(parentId)) {
            mXLabelsMap.put(parentId, new ArrayList<>());
        }
        List<String> mXLabels = mXLabelsMap.get(parentId);

        if (xLabelFlag) {
            mXLabels.clear();
        }

        for (int i = 0; i < datas.size(); i++) {
            ReadableMap data = datas.getMap(i);
            Log.e(TAG, "formatBarDataSet: 单条数据记录参数" + data);
            // When reading "value" throws, doubleValue stays null; handleDefaultHighlight relies
            // on that null to skip entries that have no real value.
            Double doubleValue = null;
            try {
                doubleValue = data.getDouble("value");
            } catch (Exception e) {
                e.printStackTrace();
            }

            String timeStamp = "";
            Dynamic timeStampDynamic = data.getDynamic("timeStamp");
            if (!timeStampDynamic.isNull()) {
                // Numeric timestamps go through String.valueOf(double), so large numbers come out
                // in exponent form; for example 1700000000000 becomes "1.7E12".
                if (ReadableType.Number == timeStampDynamic.getType()) {
                    timeStamp = String.valueOf(timeStampDynamic.asDouble());
                } else {
                    timeStamp = timeStampDynamic.asString();
                }
            }

            // "x" and "y" are read without a hasKey check, and labels keep only the integer part,
            // so an x of 3.7 produces the label "3".
            entries.add(new BarEntry((float)data.getDouble("x"), (float)data.getDouble("y"), new ChartDataExtra(doubleValue, timeStamp)));
            if (xLabelFlag) {
                mXLabels.add(String.valueOf((int)data.getDouble("x")));
            }
        }

        BarDataSet set = new BarDataSet(entries, dataSet.getString("name"));
        // The color may be written with or without the leading '#'; both "ff0000" and "#ff0000"
        // end up parsed as "#ff0000".
        String color = dataSet.getString("color");
        if (color != null && color.startsWith("#")) {
            color = color.substring(1);
        }
        set.setColor(Color.parseColor("#" + color));
        // Every series uses the same highlight color from the app theme, drawn at alpha 120 of
        // 255.
        set.setHighLightColor(ContextCompat.getColor(mCallerContext, R.color.theme_color_primary_dark));
        set.setHighLightAlpha(120);
        // Only the string "right", in any letter case, puts the series on the right axis; every
        // other value puts it on the left.
        set.setAxisDependency("right".equalsIgnoreCase(dataSet.getString("axisDependency")) ? YAxis.AxisDependency.RIGHT : YAxis.AxisDependency.LEFT);
        set.setDrawIcons(false);
        set.setDrawValues(false);
        return set;

    }

    @ReactProp(name = "periodType")
    public void setPeriodType(MPBarChart chart, int periodType) {
        // With real data on screen the period type is only stored; the chart is redrawn only while
        // the placeholder is showing.
        chart.setPeriodType(periodType);
        if (chart.isEmptyData()) {
            showEmptyData(chart);
        }
    }


    @ReactProp(name = "xAxisConfig")
    public void setXAxisConfig(MPBarChart chart, ReadableMap config) {
        // The stored config is reapplied on every refresh, which also happens when the data or the
        // other props change.
        mXAxisConfigMap.put(chart.getId(), config);
        refreshChart(chart);
    }

    private void configXAxis(MPBarChart chart, ReadableMap config) {
        // An empty map changes nothing, so settings from an earlier config stay on the axis.
        // Otherwise, omitted keys fall back to centered labels, a label count of 5 that is not
        // forced, and a granularity of 1.
        if (config != null && config.toHashMap().size() != 0) {
            XAxis xAxis = chart.getBarChart().getXAxis();
            if (config.hasKey("min")) {
                xAxis.setAxisMinimum((float)config.getDouble("min"));
            }
            if (config.hasKey("max")) {
                xAxis.setAxisMaximum((float)config.getDouble("max"));
            }
            if (config.hasKey("centerLabelEnabled")) {
                xAxis.setCenterAxisLabels(config.getBoolean("centerLabelEnabled"));
            } else {
                xAxis.setCenterAxisLabels(true);
            }
            xAxis.setLabelCount(config.hasKey("labelCount") ? config.getInt("labelCount") : 5, config.hasKey("labelCountForce") ? config.getBoolean("labelCountForce") : false);
            if (config.hasKey("granularity")) {
                xAxis.setGranularity((float)config.getDouble("granularity"));
            } else {
                xAxis.setGranularity(1f);
            }

            if (config.hasKey("textColor")) {
                String color = config.getString("textColor");
                if (!TextUtils.isEmpty(color)) {
                    xAxis.setTextColor(Color.parseColor(color.startsWith("#") ? color : "#" + color));
                }
            }
            if (config.hasKey("gridColor")) {
                String color = config.getString("gridColor");
                if (!TextUtils.isEmpty(color)) {
                    xAxis.setGridColor(Color.parseColor(color.startsWith("#") ? color : "#" + color));
                }
            }

            // Icon options only take effect when the chart has been given an IconXAxisRenderer.
            if (chart.getBarChart().getRendererXAxis() instanceof IconXAxisRenderer) {
                configXIconConfig((IconXAxisRenderer)chart.getBarChart().getRendererXAxis(), config);
            }
        }
    }

    /**
     * Icons are built from the config's own "datas" list; a missing or empty list turns icons off.
     * iconSize is applied before the loop because loadXAxisIcon scales each bitmap to the
     * renderer's current icon size.
     */
    private void configXIconConfig(IconXAxisRenderer xAxisRenderer, ReadableMap config) {

        if (config.hasKey("datas")) {
            ReadableArray datas = config.getArray("datas");
            if (datas == null || datas.size() == 0) {
                xAxisRenderer.setEnableIcon(false);
                return;
            }

            if (config.hasKey("iconSize")) {
                int iconSize = (int)config.getDouble("iconSize");
                // iconSize is given in dp and converted to pixels, and the icon is square: width
                // and height use the same value.
                iconSize = MeasureUtil.dip2px(mCallerContext, iconSize);
                xAxisRenderer.setIconSize(new Size(iconSize, iconSize));
            }

            List<XIconData> xIconDataList = new ArrayList<>();
            for (int i = 0; i < datas.size(); i++) {
                ReadableMap data = datas.getMap(i);
                // The x position is truncated to an int, and "value" names the icon to load.
                XIconData xIconData = new XIconData((int)data.getDouble("x"), "", data.getString("value"));
                // loadXAxisIcon returns null when no drawable matches the name, so an entry can
                // carry a null bitmap.
                xIconData.setIconBitmap(loadXAxisIcon(xIconData.getValue(), xAxisRenderer.getIconSize()));
                xIconDataList.add(xIconData);
            }
            xAxisRenderer.setIconList(xIconDataList);

            xAxisRenderer.setEnableIcon(true);

            if (config.hasKey("iconMarginTop")) {
                int marginTop = (int)config.getDouble("iconMarginTop");
                // The margin is also given in dp; when it is omitted the margin becomes 0 px.
                marginTop = SizeUtils.dip2px(mCallerContext, marginTop);
                xAxisRenderer.setIconMargin(marginTop);
            } else {
                xAxisRenderer.setIconMargin(SizeUtils.dip2px(mCallerContext, 0));
            }
        } else {
            xAxisRenderer.setEnableIcon(false);
            xAxisRenderer.setIconMargin(0);
        }
    }

    /**
     * Holds scaled bitmaps keyed by the resolved drawable name and shared by every chart of this
     * manager. A cached bitmap is returned whatever iconSize is passed later, so the first size
     * used for a name is the one kept.
     */
    private Map<String, Bitmap> mXAxisIconMap = new HashMap<>();

    private Bitmap loadXAxisIcon(String iconDrawableName, Size iconSize) {
        // Builds the resource name from the value, so "Light Rain" becomes
        // "icon_weather_light_rain".
        String drawableName = "icon_weather_" + iconDrawableName.replace(" ", "_").toLowerCase();

        if (mXAxisIconMap.containsKey(drawableName) && mXAxisIconMap.get(drawableName) != null) {
            return mXAxisIconMap.get(drawableName);
        }

        int drawableId = mCallerContext.getResources().getIdentifier(drawableName, "drawable", mCallerContext.getPackageName());
        // getIdentifier returns 0 when no drawable of that name exists in the app package.
        if (drawableId == 0) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(mCallerContext.getResources(), drawableId);
        if (bitmap == null) {
            // Vector and shape drawables don't decode: draw them into a bitmap instead.
            Drawable drawable = ContextCompat.getDrawable(mCallerContext, drawableId);
            bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(new Canvas(bitmap));
        }
        Matrix matrix = new Matrix();
        int width = bitmap.getWidth();
        // The scale comes from the width and is applied to both dimensions, so the aspect ratio is
        // kept. For example, a 96 px wide drawable with a 48 px icon size gives scale = 0.5.
        float scale = iconSize.getWidth() * 1f / width;
        matrix.postScale(scale, scale);
        // The scaled copy is built with filtering enabled, and only this copy is cached.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        mXAxisIconMap.put(drawableName, bitmap);
        return bitmap;
    }


    @ReactProp(name = "leftAxisConfig")
    public void setLeftAxisConfig(MPBarChart chart, ReadableMap config) {
        if (null == config) {
            Log.e(TAG, "setLeftAxisConfig 右轴属性： kong");
        } else {
            Log.e(TAG, "setLeftAxisConfig 右轴属性： " + config.toHashMap());
        }
        // A null config is stored as well, and configYAxisConfig disables the axis for it.
        mLeftAxisConfigMap.put(chart.getId(), config);
        refreshChart(chart);
    }

    @ReactProp(name = "rightAxisConfig")
    public void setRightAxisConfig(MPBarChart chart, ReadableMap config) {
        if (null == config) {
            Log.e(TAG, "setRightAxisConfig 右轴属性： kong");
        } else {
            Log.e(TAG, "setRightAxisConfig 右轴属性： " + config.toHashMap());
        }
        // Stored under the same view id as the left config, and applied after it during
        // refreshChart.
        mRightAxisConfigMap.put(chart.getId(), config);
        refreshChart(chart);
    }

    /**
     * A null or empty config disables the axis. Otherwise the axis is shown only when "enable" is
     * present and true, and the other keys are applied even when it stays hidden.
     */
    private void configYAxisConfig(YAxis yAxis, ReadableMap config) {
        if (config == null || config.toHashMap().size() == 0) {
            yAxis.setEnabled(false);
            return;
        }
        yAxis.setEnabled((config.hasKey("enable") && config.getBoolean("enable")));

        if (config.hasKey("textColor")) {
            String color = config.getString("textColor");
            if (!TextUtils.isEmpty(color)) {
                yAxis.setTextColor(Color.parseColor(color.startsWith("#") ? color : "#" + color));
            }
        }
        if (config.hasKey("fontSize")) {
            yAxis.setTextSize(config.getInt("fontSize"));
        }
        if (config.hasKey("min")) {
            yAxis.setAxisMinimum((float)config.getDouble("min"));
        }
        if (config.hasKey("max")) {
            yAxis.setAxisMaximum((float)config.getDouble("max"));
        }
        if (config.hasKey("labelCount")) {
            // Passing true forces exactly this many labels, spread evenly between the axis minimum
            // and maximum.
            yAxis.setLabelCount(config.getInt("labelCount"), true);
        }
        if (config.hasKey("unit") && !TextUtils.isEmpty(config.getString("unit"))) {
            yAxis.setUnit(config.getString("unit"));
        } else {
            // The unit is reset to null when it is absent or empty, so a unit from an earlier
            // config does not carry over to the next refresh.
            yAxis.setUnit(null);
        }
        if (config.hasKey("drawLabels")) {
            yAxis.setDrawLabels(config.getBoolean("drawLabels"));
        } else {
            yAxis.setDrawLabels(true);
        }

        if (config.hasKey("digits")) {
            // Without "digits" the default formatter is rebuilt from the axis's own computed
            // decimal count.
            yAxis.setValueFormatter(new DigitsAxisValueFormatter(config.getInt("digits")));
        } else {
            yAxis.setValueFormatter(new DefaultAxisValueFormatter(yAxis.mDecimals));
        }
    }

    @ReactProp(name = "defaultHighlightable")
    public void setDefaultHighlight(MPBarChart chart, Boolean defaultHighlightable) {
        Log.e(TAG, "setDefaultHighlight: " + defaultHighlightable);
        mDefaultHighlightMap.put(chart.getId(), defaultHighlightable);
        refreshChart(chart);
    }


    @ReactProp(name = "xScalable")
    public void setXScalableMap(MPBarChart chart, Boolean xScalable) {
        Log.i(TAG, "setXScalableMap: " + xScalable);
        mXScalableMap.put(chart.getId(), xScalable);
        refreshChart(chart);
    }

    /**
     * Rebuilds the whole chart from the stored props. The order matters: the series are built
     * first, and the first series fills the labels. Then the x config may replace those labels,
     * the y axes are configured, the x range and formatter are set from the final labels, and only
     * then are the data installed and highlighted.
     */
    private void refreshChart(MPBarChart chart) {
        ReadableMap dataSets = mDataSetsMap.get(chart.getId());
        if (dataSets == null || dataSets.toHashMap().size() == 0) {
            showEmptyData(chart);
            return;
        }

        String name = dataSets.getString("name");
        // The series name is kept on the chart, and chart.getHighlight(name) looks it up again
        // below to restore a highlight for this name.
        chart.setCurrentName(name);
        ReadableArray datas = dataSets.getArray("datas");
        if (datas == null || datas.size() == 0) {
            showEmptyData(chart);
            return;
        }
        chart.setEmptyData(false);

        if (chart.getBarChart().getRenderer() instanceof IGENBarChartRenderer) {
            ((IGENBarChartRenderer) chart.getBarChart().getRenderer()).setShowHighlight(true);
        }

        ArrayList<IBarDataSet> dataSetList = new ArrayList<>();

        for (int i = 0; i < datas.size(); i++) {
            // i == 0 makes only the first series rebuild the label list; the other series leave it
            // alone.
            dataSetList.add(formatBarDataSet(chart.getId(),datas.getMap(i), i == 0));
        }

        BarData data = new BarData(dataSetList);


        ReadableMap xAxisConfig = mXAxisConfigMap.get(chart.getId());
        if (xAxisConfig != null) {
            configXAxis(chart, xAxisConfig);
            if (!mXLabelsMap.containsKey(chart.getId())) {
                mXLabelsMap.put(chart.getId(), new ArrayList<>());
            }
            // The labels are refilled only when an x config exists. "intervalList" wins; otherwise
            // the first set's x values are used, truncated to ints. Without an x config, the
            // labels from formatBarDataSet stay.
            mXLabelsMap.get(chart.getId()).clear();
            ReadableArray intervalList = xAxisConfig.getArray("intervalList");
            if (intervalList != null && intervalList.size() > 0) {
                List<String> labels = mXLabelsMap.get(chart.getId());
                for (int i = 0; i < intervalList.size(); i++) {
                    labels.add(intervalList.getString(i));
                }
            } else if (dataSetList.size() > 0 && dataSetList.get(0) instanceof BarDataSet) {
                BarDataSet firstDataSet = (BarDataSet)dataSetList.get(0);
                if (!mXLabelsMap.containsKey(chart.getId())) {
                    mXLabelsMap.put(chart.getId(), new ArrayList<>());
                }
                List<String> labels = mXLabelsMap.get(chart.getId());
                labels.clear();
                for (BarEntry entry : firstDataSet.getEntries()) {
                    labels.add(String.valueOf((int)entry.getX()));
                }
            }
        }

        ReadableMap leftAxisConfig = mLeftAxisConfigMap.get(chart.getId());
        if (null == leftAxisConfig) {
            Log.e(TAG, "左轴属性： kong");
        } else {
            Log.e(TAG, "左轴属性： " + leftAxisConfig.toHashMap());
        }
        // The left axis limits are reset first, so that a min or max from an earlier config does
        // not survive when the new config leaves it out.
        chart.getBarChart().getAxisLeft().resetAxisMinimum();
        chart.getBarChart().getAxisLeft().resetAxisMaximum();
        configYAxisConfig(chart.getBarChart().getAxisLeft(), leftAxisConfig);

        ReadableMap rightAxisConfig = mRightAxisConfigMap.get(chart.getId());
        if (null == rightAxisConfig) {
            Log.e(TAG, "右轴属性： kong");
        } else {
            Log.e(TAG, "右轴属性： " + rightAxisConfig.toHashMap());
        }
        YAxis yAxis = chart.getBarChart().getAxisRight();
        // The right axis draws no visible grid lines, so only the other axes' grid shows.
        yAxis.setGridColor(Color.TRANSPARENT);
        configYAxisConfig(yAxis, rightAxisConfig);

        Boolean xScalable = mXScalableMap.get(chart.getId());
        chart.getBarChart().setScaleXEnabled(xScalable == null ? true : xScalable);

        if (dataSetList.size() > 0) {
            final List<String> labels = mXLabelsMap.get(chart.getId());
            XAxis xAxis = chart.getBarChart().getXAxis();
            // Unless the x config pins them, the range is [1, labels + 1]; with 12 labels the axis
            // runs from 1 to 13.
            if (xAxisConfig == null || !xAxisConfig.hasKey("min")) {
                xAxis.setAxisMinimum(0 + 1f);
            }
            if (xAxisConfig == null || !xAxisConfig.hasKey("max")) {
                xAxis.setAxisMaximum(labels.size() + 1f);
            }
            // groupBars below places the i-th entry of every set in the i-th group starting at x =
            // 1. That is why the labels were read from the entries before grouping, and why the
            // formatter subtracts one.
            xAxis.setValueFormatter((f, axisBase) -> {
                // 由于 XAxis 偏移一个位置，所以减一
                int index = (int)f - 1;
                return index < 0 || index >= labels.size() ? "" : labels.get(index);
            });

            final float groupSpace = 0.16f;
            final float barSpace = 0.02f;
            // The width is chosen so that every group spans exactly one x unit. With 2 sets, (0.84
            // / 2) - 0.02 = 0.40, and the group width is (0.40 + 0.02) * 2 + 0.16 = 1.0.
            final float barWidth = ((1 - groupSpace) / dataSetList.size() - barSpace);


            chart.getBarChart().setVisibleXRangeMinimum(1f);
            data.setBarWidth(barWidth);
            data.groupBars(1, groupSpace, barSpace);
            chart.getBarChart().setData(data);
            chart.getBarChart().animateY(500);

            // The highlight runs only when the prop is explicitly true. A highlight the chart
            // returns for the current series name takes precedence; otherwise one is chosen from
            // the data.
            if (mDefaultHighlightMap.get(chart.getId()) != null && mDefaultHighlightMap.get(chart.getId())) {
                if (chart.getHighlight(name) != null) {
                    Highlight highlight = chart.getHighlight(name);
                    chart.getBarChart().highlightValue(highlight, true);
                } else {
                    handleDefaultHighlight(chart, dataSetList);
                }
            }

        }
    }

    /**
     * 取各数据集中最新的有效数据，数据索引最大者优先高亮。
     * 无有效数据时，不设置高亮。
     */
    private void handleDefaultHighlight(MPBarChart chart, ArrayList<IBarDataSet> dataSets) {
        // For each set, the scan walks back from the last entry and records the newest entry whose
        // ChartDataExtra has a non-null value. The set whose newest valid entry has the largest
        // index wins, and on a tie the first set seen in the map's iteration stays.
        final String name = chart.getCurrentName();

        Map<Integer, Integer> validEntryMap = new HashMap<>();// key=dataSetIndex , value=entryIndex

        for (int dataSetIndex = 0; dataSetIndex < dataSets.size(); dataSetIndex++) {
            for (int entryIndex = dataSets.get(dataSetIndex).getEntryCount() - 1; entryIndex >= 0; entryIndex--) {
                Entry entry = dataSets.get(dataSetIndex).getEntryForIndex(entryIndex);

                if (entry != null
                        && entry.getData() instanceof ChartDataExtra
                        && ((ChartDataExtra)entry.getData()).getValue() != null) {
                    // Only the last valid index per set is recorded; the break stops at the first
                    // match from the end.
                    validEntryMap.put(dataSetIndex, entryIndex);
                    break;
                }
            }
        }

        if (validEntryMap.size() == 0) {
            return;
        }
        int targetDataSetIndex = 0;
        int targetEntryIndex = 0;
        boolean first = true;
        // For example, if set 0's newest valid entry is at index 10 and set 1's is at index 11,
        // set 1 at index 11 is highlighted.
        for (Map.Entry<Integer, Integer> entry : validEntryMap.entrySet()) {
            if (first) {
                targetDataSetIndex = entry.getKey();
                targetEntryIndex = entry.getValue();
                first = false;
            } else if (entry.getValue() > targetEntryIndex) {
                targetDataSetIndex = entry.getKey();
                targetEntryIndex = entry.getValue();
            }
        }
        Log.e(TAG, "目标数据集: " + targetDataSetIndex + " / " + targetEntryIndex);
        Entry entry = dataSets.get(targetDataSetIndex).getEntryForIndex(targetEntryIndex);
        if (entry == null) {
            return;
        }
        Highlight highlight = new Highlight(
                entry.getX(),
                entry.getY(),
                targetDataSetIndex, targetEntryIndex);

        // Passing true makes the chart notify its selection listener, just as a tap by the user
        // would.
        chart.getBarChart().highlightValue(highlight, true);
    }

    @Override
    public Map<String, Object> getExportedCustomBubblingEventTypeConstants() {
        // Registers the native "highlightChanged" event so that it bubbles to the JS prop
        // onHighlightChanged.
        return MapBuilder.<String, Object>builder()
                .put("highlightChanged",
                        MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", "onHighlightChanged"))
                )
                .build();
    }

    @Override
    public String getName() {
        // JS looks the component up by this name, so it must match the name used on the JS side.
        return REACT_CLASS;
    }
}
