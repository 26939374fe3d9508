/*
 * Bridges React Native props to a native flow-diagram view. The manager creates a FlowDiagramGroup
 * for a JS component, and the @ReactProp setters turn a ReadableMap into calls on the diagram's
 * render object: the line render, the dot render, legends at nine fixed positions, and gesture
 * handling. Legend props go through configLegend. It fetches or creates the FlowLegend for a
 * position, installs a fresh DefaultLegendRender and then restyles it. loadIcon and loadStateIcon
 * resolve their images through loadImage, which uses Glide for http(s) URIs (delivered later on a
 * callback) and decodes drawable resources synchronously. Every image callback requests its own
 * redraw with notifyDataSetChanged.
 */
package com.draradex.reactnative.flowdiagram

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.util.Size
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.annotations.ReactProp
import com.draradex.solar.flowdiagram.FlowDiagram
import com.draradex.solar.flowdiagram.FlowDiagramGroup
import com.draradex.solar.flowdiagram.FlowLegend
import com.draradex.solar.flowdiagram.render.BitmapDotRender
import com.draradex.solar.flowdiagram.render.DashLineRender
import com.draradex.solar.flowdiagram.render.DefaultDotRender
import com.draradex.solar.flowdiagram.render.DefaultLegendRender
import com.draradex.solar.flowdiagram.render.DefaultLegendRender.ItemSequence
import com.draradex.solar.flowdiagram.render.IDotRender
import com.draradex.solar.flowdiagram.render.ILineRender

/**
 * SimpleViewManager for FlowDiagramGroup views. It holds the application context, which it uses
 * for renders, dp conversion and image loading instead of the per-view themed context.
 */
class FlowDiagramViewManager(private val mCallerContext: ReactApplicationContext) :
    SimpleViewManager<FlowDiagramGroup>() {

    override fun getName(): String {
        // Returns the constant from the companion object, so JS must register the component under
        // that same name.
        return REACT_CLASS
    }

    override fun createViewInstance(reactContext: ThemedReactContext): FlowDiagramGroup {
        // Builds a new group for each component instance; all later prop setters configure the
        // FlowDiagram it exposes through getFlowDiagram().
        return FlowDiagramGroup(reactContext).apply {
            setInRN(true)
        }
    }

    /**
     * All nine legend props below forward to configLegend and differ only in the
     * FlowLegend.LegendPosition they pass. Passing null or an empty map for one of them removes
     * the legend at that slot.
     */
    @ReactProp(name = "topLeftLegend")
    fun setTopLeftLegend(flowDiagramGroup: FlowDiagramGroup, params: ReadableMap?) {
        configLegend(flowDiagramGroup, FlowLegend.LegendPosition.TOP_LEFT, params)
    }

    @ReactProp(name = "topCenterLegend")
    fun setTopCenterLegend(flowDiagramGroup: FlowDiagramGroup, params: ReadableMap?) {
        configLegend(flowDiagramGroup, FlowLegend.LegendPosition.TOP_CENTER, params)
    }

    @ReactProp(name = "topRightLegend")
    fun setTopRightLegend(flowDiagramGroup: FlowDiagramGroup, params: ReadableMap?) {
        configLegend(flowDiagramGroup, FlowLegend.LegendPosition.TOP_RIGHT, params)
    }

    @ReactProp(name = "centerLeftLegend")
    fun setCenterLeftLegend(flowDiagramGroup: FlowDiagramGroup, params: ReadableMap?) {
        configLegend(flowDiagramGroup, FlowLegend.LegendPosition.CENTER_LEFT, params)
    }

    @ReactProp(name = "centerLegend")
    fun setCenterLegend(flowDiagramGroup: FlowDiagramGroup, params: ReadableMap?) {
        configLegend(flowDiagramGroup, FlowLegend.LegendPosition.CENTER, params)
    }

    @ReactProp(name = "centerRightLegend")
    fun setCenterRightLegend(flowDiagramGroup: FlowDiagramGroup, params: ReadableMap?) {
        configLegend(flowDiagramGroup, FlowLegend.LegendPosition.CENTER_RIGHT, params)
    }

    @ReactProp(name = "bottomLeftLegend")
    fun setBottomLeftLegend(flowDiagramGroup: FlowDiagramGroup, params: ReadableMap?) {
        configLegend(flowDiagramGroup, FlowLegend.LegendPosition.BOTTOM_LEFT, params)
    }

    @ReactProp(name = "bottomCenterLegend")
    fun setBottomCenterLegend(flowDiagramGroup: FlowDiagramGroup, params: ReadableMap?) {
        configLegend(flowDiagramGroup, FlowLegend.LegendPosition.BOTTOM_CENTER, params)
    }

    @ReactProp(name = "bottomRightLegend")
    fun setBottomRightLegend(flowDiagramGroup: FlowDiagramGroup, params: ReadableMap?) {
        configLegend(flowDiagramGroup, FlowLegend.LegendPosition.BOTTOM_RIGHT, params)
    }


    @ReactProp(name = "line")
    fun configLineRender(flowDiagramGroup: FlowDiagramGroup, params: ReadableMap?) {
        Log.e(REACT_CLASS, "configLineRender: \n\tparams: ${params?.toHashMap()}")
        // Returns without doing anything when the render has no line render. The local is a var
        // because the dashed branch below swaps the render and re-reads it.
        var lineRender: ILineRender = flowDiagramGroup.getFlowDiagram().getRender().getLineRender()
                ?: return

        // A null or empty map leaves the current line render and its settings untouched, and no
        // redraw is requested.
        if (params == null || params.toHashMap().isNullOrEmpty()) {
            return
        }

        // Only the exact string "dashed" replaces the line render, with a new DashLineRender. Any
        // other style keeps whatever render is already installed, including a dash render set by
        // an earlier call.
        if (params.hasKey("style") && "dashed" == params.getString("style")) {
            // Dash and gap lengths default to 5 each when absent. For example, {style:"dashed",
            // dashLineWidth:8} gives an 8-on, 5-off pattern.
            val line = if (params.hasKey("dashLineWidth")) params.getInt("dashLineWidth") else 5
            val space = if (params.hasKey("dashSpaceWidth")) params.getInt("dashSpaceWidth") else 5
            val renderAttr = flowDiagramGroup.getFlowDiagram().getRender()
            val dashLineRender = DashLineRender(mCallerContext).apply {
                setDashStyle(line, space)
            }
            renderAttr.setLineRender(dashLineRender)
            // Re-reads the render so that color, width and margins below apply to the new dash
            // render, not to the one it replaced.
            lineRender = flowDiagramGroup.getFlowDiagram().getRender().getLineRender()
        }
        if (params.hasKey("color")) {
            // Color.parseColor accepts #RRGGBB, #AARRGGBB or a known color name and throws
            // IllegalArgumentException otherwise, so a bad color fails the whole prop update.
            params.getString("color")?.let { color ->
                lineRender.setColor(Color.parseColor(color))
            }
        }
        if (params.hasKey("disableColor")) {
            params.getString("disableColor")?.let { disableColor ->
                lineRender.setDisableColor(Color.parseColor(disableColor))
            }
        }
        if (params.hasKey("strokeWidth")) {
            // Numeric props are read as doubles and truncated toward zero, so a strokeWidth of 2.7
            // becomes 2.
            lineRender.setStrokeWidth(params.getDouble("strokeWidth").toInt())
        }
        if (params.hasKey("cornerRadius")) {
            lineRender.setCornerRadius(params.getDouble("cornerRadius").toFloat())
        }
        if (params.hasKey("connectType")) {
            params.getString("connectType")?.let {
                // Case-insensitive match: "inner" or "INNER" selects INNER, and any other string,
                // including a typo, selects OUTER.
                lineRender.setConnectType(
                    if ("inner".equals(
                            it,
                            true
                        )
                    ) ILineRender.ConnectType.INNER else ILineRender.ConnectType.OUTER
                )
            }

        }
        if (params.hasKey("connectMargin")) {
            // One value drives both the connect margin and the center connect margin; the two
            // cannot be set separately from JS.
            val margin: Int = params.getDouble("connectMargin").toInt()
            lineRender.setConnectMargin(margin)
            lineRender.setCenterConnectMargin(margin)
        }
        if (params.hasKey("lineMargin")) {
            lineRender.setLineMargin(params.getDouble("lineMargin").toInt())
        }
        // A single redraw after all line settings are applied.
        flowDiagramGroup.getFlowDiagram().notifyDataSetChanged()
    }

    @ReactProp(name = "dot")
    fun configDotRender(flowDiagramGroup: FlowDiagramGroup, params: ReadableMap?) {
        Log.e(REACT_CLASS, "configDotRender: \n\tparams: ${params?.toHashMap()}")
        // Returns without doing anything when the render has no dot render, before params are even
        // examined.
        var dotRender: IDotRender = flowDiagramGroup.getFlowDiagram().getRender().getDotRender()
            ?: return
        if (params == null || params.toHashMap().isNullOrEmpty()) {
            return
        }

        // An icon takes precedence: the color, radius and strokeWidth keys are ignored when "icon"
        // is present.
        if (params.hasKey("icon")) {
            params.getMap("icon")?.let { icon ->
                val width = icon.getDouble("width")
                val height = icon.getDouble("height")
                if (!icon.hasKey("source")) {
                    throw IllegalArgumentException("没有参数： 【icon】")
                }
                val source = icon.getMap("source")!!
                val uri = source.getString("uri")
                val sourceWidth = source.getDouble("width")
                val sourceHeight = source.getDouble("height")
                // Keeps the source aspect ratio. A 64×32 source with width 20 gives targetHeight
                // 20 × 32 / 64 = 10 dp, and both dimensions are then converted to pixels.
                val targetHeight = sourceHeight * width / sourceWidth
                val targetSize =
                    Size(
                        MeasureUtils.dp2px(mCallerContext, width.toFloat()),
                        MeasureUtils.dp2px(mCallerContext, targetHeight.toFloat())
                    )
                // The dot render is replaced only once the bitmap arrives, which for an http URI
                // is asynchronous. Until then the previous dot render keeps drawing.
                loadImage(mCallerContext, uri!!, targetSize) { bitmap ->
                    flowDiagramGroup.getFlowDiagram().getRender().setDotRender(BitmapDotRender(mCallerContext, bitmap))
                    flowDiagramGroup.getFlowDiagram().notifyDataSetChanged()
                }
            }
        } else if (dotRender is DefaultDotRender) {
            // Styling keys apply only to a DefaultDotRender. If a BitmapDotRender is installed and
            // no icon is passed, the call changes nothing and requests no redraw.
            if (params.hasKey("color")) {
                params.getString("color")?.let { color ->
                    dotRender.setDotColor(Color.parseColor(color))
                }
            }
            if (params.hasKey("radius")) {
                val radius = params.getDouble("radius")
                dotRender.setDotRadius(radius.toInt())
            }
            if (params.hasKey("strokeWidth")) {
                val strokeWidth = params.getDouble("strokeWidth")
                dotRender.setDotStrokeWidth(strokeWidth.toInt())
            }

            flowDiagramGroup.getFlowDiagram().notifyDataSetChanged()
        }
    }


    @ReactProp(name = "gestureEnable")
    fun setGestureEnable(flowDiagramGroup: FlowDiagramGroup, enable: Boolean?) {
        Log.e(REACT_CLASS, "是否支持手势: $enable")
        // A null prop, for example when JS removes it, turns gestures off.
        flowDiagramGroup.getFlowDiagram().setGestureEnable(enable ?: false)
    }

    private fun configLegend(
        flowDiagramGroup: FlowDiagramGroup,
        legendPosition: FlowLegend.LegendPosition,
        params: ReadableMap?
    ) {
        Log.e(
            REACT_CLASS, "configLegend: \n\tlegendPosition: $legendPosition" +
                    "\n\tparams: ${params?.toHashMap()}"
        )
        // Returns without a redraw if the diagram has no render object.
        val renderAttr = flowDiagramGroup.getFlowDiagram().getRender() ?: return
        if (params == null || params.toHashMap().isNullOrEmpty()) {
            // An empty or null map clears the legend slot; the redraw at the end of the method
            // still runs.
            renderAttr.setFlowLegend(legendPosition, null)
        } else {
            // Reuses the existing legend at this position so its data survives prop updates.
            // Otherwise it creates one and registers it immediately, so the image callbacks
            // started below find it attached.
            var flowLegend = renderAttr.getFlowLegendByPosition(legendPosition)
                ?: FlowLegend().apply {
                    setLegendPosition(legendPosition)
                    renderAttr.setFlowLegend(legendPosition, this)
                }
            // A new DefaultLegendRender replaces the previous one on every call. Every text size,
            // color and item order below must therefore be applied again, and omitted keys fall
            // back to the defaults given here rather than to earlier values.
            flowLegend.setLegendRender(DefaultLegendRender(mCallerContext).apply {
                setIconPadding(4.0)
                setMainSubAreaMargin(5)
                setLegendTextMargin(5)
            })
            val flowDiagram = flowDiagramGroup.getFlowDiagram()
            // Icon loading comes first. loadIcon throws when the "icon" key is absent, so a legend
            // map without an icon aborts configLegend at this point.
            loadIcon(flowDiagram, legendPosition, flowLegend, params)
            loadStateIcon(flowDiagram, flowLegend, params)
            // Missing text fields become empty strings, and a missing value becomes 0.0, so
            // omitting a key clears what an earlier update set.
            flowLegend.setName(if (params.hasKey("name")) params.getString("name") else "")
            flowLegend.getLegendRender().setTitleTextSize(
                if (params.hasKey("nameTextSize")) params.getInt(
                    "nameTextSize"
                ) else 15
            )
            flowLegend.getLegendRender().setTitleColor(
                Color.parseColor(
                    if (params.hasKey("nameTextColor")) params.getString(
                        "nameTextColor"
                    ) else "#999999"
                )
            )
            flowLegend.setValue(if (params.hasKey("value")) params.getDouble("value") else 0.0)

            flowLegend.getLegendRender().setValueTextSize(
                if (params.hasKey("valueTextSize")) params.getInt(
                    "valueTextSize"
                ) else 12
            )

            flowLegend.getLegendRender().setValueColor(
                Color.parseColor(
                    if (params.hasKey("valueTextColor")) params.getString(
                        "valueTextColor"
                    ) else "#39414A"
                )
            )
            flowLegend.setUnit(if (params.hasKey("unit")) params.getString("unit") else "")
            flowLegend.setSubValue(if (params.hasKey("subValue")) params.getString("subValue") else "")
            flowLegend.getLegendRender().setSubValueColor(
                Color.parseColor(
                    if (params.hasKey("subValueTextColor")) params.getString(
                        "subValueTextColor"
                    ) else "#9B9999"
                )
            )
            flowLegend.getLegendRender().setSubValueTextSize(
                if (params.hasKey("subValueTextSize")) params.getInt(
                    "subValueTextSize"
                ) else 12
            )
            flowLegend.getLegendRender().let { legendRender ->
                if (legendRender is DefaultLegendRender) {
                    val legendStyle =
                        if (params.hasKey("legendStyle")) params.getString("legendStyle") else "vertical_normal_1"
                    legendStyle?.let {
                        when (it) {
                            "vertical_normal_1" -> legendRender.itemConfig = arrayOf(
                                ItemSequence.ICON,
                                ItemSequence.NAME,
                                ItemSequence.VALUE,
                                ItemSequence.SUB_VALUE
                            )

                            "vertical_normal_2" -> legendRender.itemConfig = arrayOf(
                                ItemSequence.SUB_VALUE,
                                ItemSequence.ICON,
                                ItemSequence.VALUE,
                                ItemSequence.NAME
                            )

                            "vertical_normal_3" -> legendRender.itemConfig = arrayOf(
                                ItemSequence.SUB_VALUE,
                                ItemSequence.VALUE,
                                ItemSequence.NAME,
                                ItemSequence.ICON
                            )

                            "vertical_normal_4" -> legendRender.itemConfig = arrayOf(
                                ItemSequence.VALUE,
                                ItemSequence.NAME,
                                ItemSequence.ICON,
                                ItemSequence.SUB_VALUE
                            )
                        }
                    }
                }
            }

            if (params.hasKey("state")) {
                val state = params.getMap("state")
                if (state != null) {
                    // flowEnable is false unless the state map explicitly contains true.
                    val flowEnable = state.hasKey("flowEnable") && state.getBoolean("flowEnable")
                    flowLegend.setFlowEnable(flowEnable)
                    if (flowEnable) {
                        // Direction is updated only when flow is enabled. Only the exact lowercase
                        // "reverse" selects REVERSE, and anything else, including a missing key,
                        // gives FORWARD.
                        if ("reverse" == state.getString("flowDirection")) {
                            flowLegend.setFlowDirection(FlowLegend.FlowDirection.REVERSE)
                        } else {
                            flowLegend.setFlowDirection(FlowLegend.FlowDirection.FORWARD)
                        }
                    }
                    // Like flowEnable, the legend counts as enabled only when "enable" is present
                    // and true. Without a "state" map, both flags keep their previous values.
                    flowLegend.setEnable(state.hasKey("enable") && state.getBoolean("enable"))
                }
            }

            // Case-insensitive: "simple" or "Simple" gives SIMPLE, and a missing or different
            // value resets the path type to NORMAL.
            if (params.hasKey("pathType") && "simple".equals(
                    params.getString("pathType"),
                    true
                )
            ) {
                flowLegend.setPathType(FlowLegend.PathType.SIMPLE)
            } else {
                flowLegend.setPathType(FlowLegend.PathType.NORMAL)
            }
            if (params.hasKey("attachInfo")) {
                val array = params.getArray("attachInfo")
                // Passes the JS array on as a plain ArrayList. Omitting the key leaves any earlier
                // attachInfo in place.
                flowLegend.setAttachInfo(array?.toArrayList())
            }
        }
        flowDiagramGroup.getFlowDiagram().notifyDataSetChanged()
    }

    private fun loadStateIcon(flowDiagram: FlowDiagram, legend: FlowLegend, params: ReadableMap) {
        // A stateIcon map enables the state icon only when its image callback fires. Without the
        // key, the state icon is switched off and cleared.
        if (params.hasKey("stateIcon")) {
            try {
                params.getMap("stateIcon")?.let {
                    val width = it.getDouble("width")
                    val height = it.getDouble("height")
                    // A missing source map or uri throws here, and the catch below treats it like
                    // an absent stateIcon. The same applies to an unknown drawable name thrown
                    // from loadImage's synchronous branch.
                    val source = it.getMap("source")!!
                    val uri = source.getString("uri")
                    val sourceWidth = source.getDouble("width")
                    val sourceHeight = source.getDouble("height")
                    // Same aspect-ratio rule as the dot icon: the rendered height is sourceHeight
                    // scaled by width / sourceWidth.
                    val targetHeight = sourceHeight * width / sourceWidth
                    val targetSize =
                        Size(
                            MeasureUtils.dp2px(mCallerContext, width.toFloat()),
                            MeasureUtils.dp2px(mCallerContext, targetHeight.toFloat())
                        )
                    loadImage(mCallerContext, uri!!, targetSize) { bitmap ->
                        legend.setStateIconEnable(true)
                        legend.setStateIcon(bitmap)
                        flowDiagram.notifyDataSetChanged()
                    }

                }
            } catch (e: Exception) {
                legend.setStateIconEnable(false)
                legend.setStateIcon(null)
                flowDiagram.notifyDataSetChanged()
            }
        } else {
            legend.setStateIconEnable(false)
            legend.setStateIcon(null)
            flowDiagram.notifyDataSetChanged()
        }
    }

    private fun loadIcon(
        flowDiagram: FlowDiagram,
        legendPosition: FlowLegend.LegendPosition,
        legend: FlowLegend,
        params: ReadableMap
    ) {
        // Unlike stateIcon, the icon key is required; this exception is thrown outside the try
        // block, so it propagates to the prop setter.
        if (!params.hasKey("icon")) {
            throw IllegalArgumentException("没有参数： 【icon】")
        }
        // Errors inside the icon map remove the whole legend at this position. These are a missing
        // source, a null uri, or a drawable name that does not resolve.
        try {
            params.getMap("icon")?.let { icon ->
                val width = icon.getDouble("width")
                val height = icon.getDouble("height")
                if (!icon.hasKey("source")) {
                    throw IllegalArgumentException("没有参数： 【icon】")
                }
                val source = icon.getMap("source")!!
                val uri = source.getString("uri")
                val sourceWidth = source.getDouble("width")
                val sourceHeight = source.getDouble("height")
                // For example, a source of 48×48 with width 24 gives a 24×24 dp target, converted
                // to pixels before loading.
                val targetHeight = sourceHeight * width / sourceWidth
                val targetSize =
                    Size(
                        MeasureUtils.dp2px(mCallerContext, width.toFloat()),
                        MeasureUtils.dp2px(mCallerContext, targetHeight.toFloat())
                    )
                // For http URIs, the bitmap is set and redrawn later, after configLegend has
                // already returned.
                loadImage(mCallerContext, uri!!, targetSize) { bitmap ->
                    legend.setIconBitmap(bitmap)
                    flowDiagram.notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
            flowDiagram.getRender().setFlowLegend(legendPosition, null)
            flowDiagram.notifyDataSetChanged()
            e.printStackTrace()
        }
    }

    private fun loadImage(context: Context, iconUri: String, targetSize: Size, imageCallback: (Bitmap) -> Unit) {
        // An empty or null-equivalent URI is skipped silently, and the callback never runs, so the
        // caller's target keeps its previous image.
        if (TextUtils.isEmpty(iconUri)) {
            return
        }

        // The case-insensitive "http" prefix also matches https URIs.
        if (iconUri.startsWith("http", true)) {
            // Glide scales the image to fit within the target size while keeping its aspect ratio,
            // and it bypasses the memory cache.
            Glide.with(context)
                .asBitmap()
                .override(targetSize.width, targetSize.height)
                .fitCenter()
                .load(iconUri)
                .skipMemoryCache(true)
                .into(object : CustomTarget<Bitmap>() {
                    // Glide delivers the bitmap on its completion callback, and the caller's
                    // lambda runs from there.
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        imageCallback.invoke(resource)
                    }

                    // The callers keep the bitmap after delivery; nothing is released or reset
                    // when Glide clears the target.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        } else {
            // Anything that is not an http(s) URL is looked up as a drawable resource name
            val identifier = context.resources.getIdentifier(iconUri, "drawable", context.packageName)
            // getIdentifier returns 0 when no drawable by that name exists in this package.
            if (identifier == 0) {
                throw IllegalArgumentException("没有参数： 【icon】")
            }
            // decodeResource returns null for drawables that are not bitmaps, such as vector or
            // shape drawables; those are rasterised through the Drawable instead.
            val localBitmap = BitmapFactory.decodeResource(context.resources, identifier)
                ?: context.getDrawable(identifier)!!.toBitmap()
            // Scales uniformly by the width ratio so the aspect ratio is kept. A 120×80 bitmap
            // with a 60 px target width gets factor 0.5 and becomes 60×40.
            val matrix = Matrix()
            matrix.postScale(
                targetSize.width * 1.0f / localBitmap.width,
                targetSize.width * 1.0f / localBitmap.width
            )
            // For local drawables, the callback runs synchronously before loadImage returns,
            // unlike the Glide path.
            imageCallback.invoke(
                Bitmap.createBitmap(
                    localBitmap,
                    0,
                    0,
                    localBitmap.width,
                    localBitmap.height,
                    matrix,
                    true
                )
            )
        }
    }

    companion object {
        /**
         * The component name that JS uses to look up this view; it also serves as the log tag
         * throughout the class.
         */
        const val REACT_CLASS = "RNFlowDiagram"
    }
}
