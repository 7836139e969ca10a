/*
 * Builds one child node of a widget description as a RemoteViews layout and inserts it into a
 * parent RemoteViews at a given index. handle lets the subclass build the view and name its
 * container, then applies size, base style and click action to that container. It next calls the
 * subclass hook preAddNodeView and adds the result to the parent. The optional converter supplies
 * the type string passed to click handling and processes nested node lists; without it both fall
 * back to empty or do nothing.
 */
package com.netease.gl.serviceappwidget.custom.converter

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.IdRes
import androidx.annotation.RequiresApi
import com.google.gson.JsonObject
import com.netease.gl.serviceappwidget.custom.AppWidgetUtils
import com.netease.gl.serviceappwidget.custom.model.Action
import com.netease.gl.serviceappwidget.custom.model.BackgroundStyle
import com.netease.gl.serviceappwidget.custom.model.BaseStyle
import com.netease.gl.serviceappwidget.custom.model.InnerViewNode
import com.netease.gl.serviceappwidget.custom.model.Size
import com.netease.gl.serviceappwidget.custom.model.Widget
import com.netease.xcrash.Util

abstract class InnerViewNodeHandler<T : InnerViewNode>(
    val context: Context,
    val converter: InnerNodeConverter?
) {

    abstract fun createRemoteView(viewNode: T): RemoteViews

    /**
     * 元素根布局对应类型的容器id
     * */
    @IdRes
    abstract fun getInnerNodeContainerId(): Int

    @RequiresApi(Build.VERSION_CODES.S)
    suspend fun handle(
        rootView: RemoteViews,
        viewNode: InnerViewNode,
        position: Int,
        rootNodeId: Int,
        widget: Widget
    ) {
        // T is erased at runtime, so this cast checks only against the InnerViewNode bound.
        @Suppress("UNCHECKED_CAST")
        val node = viewNode as? T ?: return
        val innerViews = createRemoteView(node)
        val containerId = getInnerNodeContainerId()

        // Size, style and click are recorded on the child before it is added, so they travel with
        // it into the parent.
        innerViews.applySize(containerId, node.size)
        innerViews.applyBaseStyle(containerId, node.baseStyle)
        innerViews.applyClick(rootNodeId, containerId, node.action, widget)
        // 其他定制化属性处理
        preAddNodeView(
            innerViews, containerId, node, rootNodeId, widget
        )

        // The index form of addView needs API 31, which matches the RequiresApi level on this
        // method.
        rootView.addView(position, innerViews)
    }

    /**
     * Does nothing by default; it runs after the generic size, style and click, so an override can
     * change those settings on the same container.
     */
    open suspend fun preAddNodeView(
        rootView: RemoteViews, containerId: Int, viewNode: T, rootNodeId: Int,
        widget: Widget
    ) {
    }

    /**
     * 获取类型
     * */
    fun getSizeType(): String {
        // Falls back to an empty type when no converter is attached; the value goes into every
        // click this class sets up.
        return converter?.type ?: ""
    }

    @RequiresApi(Build.VERSION_CODES.S)
    suspend fun processViewNodes(
        rootView: RemoteViews,
        viewNodes: List<InnerViewNode>,
        position: Int,
        rootNodeId: Int,
        widget: Widget
    ) {
        // Nested nodes are handed to the converter; with no converter nothing is added.
        converter?.processViewNodes(rootView, viewNodes, position, rootNodeId, widget)
    }

    @RequiresApi(Build.VERSION_CODES.S)
    fun RemoteViews.applySize(viewId: Int, size: Size?) {
        // Positive widths are dp; for example 120 gives 120dp. -1 maps to MATCH_PARENT and any
        // other non-positive value, such as 0 or -3, maps to WRAP_CONTENT. These constants use
        // COMPLEX_UNIT_PX so they are not scaled.
        size?.also {
            it.width?.toFloat()?.also { width ->
                if (width > 0) {
                    setViewLayoutWidth(viewId, width, TypedValue.COMPLEX_UNIT_DIP)
                } else {
                    // toInt truncates, so -1.5 also counts as -1 and gives MATCH_PARENT.
                    if (width.toInt() == -1) {
                        setViewLayoutWidth(viewId, -1F, TypedValue.COMPLEX_UNIT_PX)
                    } else {
                        setViewLayoutWidth(viewId, -2F, TypedValue.COMPLEX_UNIT_PX)
                    }
                }
            }
            // Height follows the same dp, MATCH_PARENT and WRAP_CONTENT rules as width.
            it.height?.toFloat()?.also { height ->
                if (height > 0) {
                    setViewLayoutHeight(viewId, height, TypedValue.COMPLEX_UNIT_DIP)
                } else {
                    if (height.toInt() == -1) {
                        setViewLayoutHeight(viewId, -1F, TypedValue.COMPLEX_UNIT_PX)
                    } else {
                        setViewLayoutHeight(viewId, -2F, TypedValue.COMPLEX_UNIT_PX)
                    }
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.S)
    fun RemoteViews.applyBaseStyle(
        viewId: Int, baseStyle: BaseStyle?
    ) {
        baseStyle?.let { style ->
            if (style.hidden == true) {
                setInt(viewId, Util.d(""), View.GONE)
                return
            }
            // Alpha is clamped, so 1.4 becomes 1.0 and -0.2 becomes 0.
            style.alpha?.also { alpha ->
                setFloat(viewId, Util.d(""), alpha.toFloat().coerceIn(0F, 1F))
            }
            style.cornerRadius?.also { radius ->
                val fRadius = radius.toFloat()
                // A zero or negative radius is ignored; a positive one first sets a boolean flag
                // and then the outline radius in dp.
                if (fRadius > 0F) {
                    setBoolean(viewId, Util.d(""), true)
                    setViewOutlinePreferredRadius(viewId, fRadius, TypedValue.COMPLEX_UNIT_DIP)
                }
            }
            style.backgroundStyle?.apply {
                applyBackgroundStyle(viewId, this)
            }
        }
    }

    fun RemoteViews.applyBackgroundStyle(
        viewId: Int,
        backgroundStyle: BackgroundStyle
    ) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such as
        // one without a leading #.
        backgroundStyle.backgroundColor?.also { color ->
            setInt(viewId, Util.d(""), Color.parseColor(color))
        }
    }

    private suspend fun RemoteViews.applyClick(
        rootNodeId: Int,
        containerId: Int,
        action: Action?,
        widget: Widget
    ) {
        // A missing or invalid action leaves the view without a click.
        if (action == null || !action.isValid()) {
            return
        }
        // Null widget ids are stored as empty strings so the extra always has all three keys.
        val clickExtra = JsonObject().apply {
            addProperty(Util.d(""), widget.widgetId ?: "")
            addProperty(Util.d(""), widget.appKey)
            addProperty(Util.d(""), widget.widgetPreId ?: "")
        }
        // Among non-link actions only refresh gets a click, and it passes no URL.
        if (!action.isLink()) {
            if (action.isRefresh()) {
                ConverterUtils.applyClick(
                    context, this, getSizeType(), rootNodeId, containerId, Util.d(""), null,
                    clickExtra.toString()
                )
            }

            return
        }
        val url = action.url
        // A URL equal to this key is replaced by the widget's edit page URL wrapped by getOpenUrl.
        val clickUrl = if (Util.d("") == url) {
            val widgetId = widget.widgetId
            AppWidgetUtils.getOpenUrl(AppWidgetUtils.getMyWidgetEditPageUrl(widgetId))
        } else {
            url
        }

        // The function id is added only for link actions, because non-link actions have already
        // returned.
        if (!action.functionId.isNullOrEmpty()) {
            clickExtra.addProperty(Util.d(""), action.functionId ?: "")
        }
        ConverterUtils.applyClick(
            context, this, getSizeType(), rootNodeId, containerId, Util.d(""), clickUrl,
            clickExtra.toString()
        )
    }

    fun RemoteViews.applyAlignment(
        @IdRes viewId: Int,
        alignment: String?,
        defaultGravity: Int = Gravity.CENTER
    ) {
        // This alignment value sets one boolean and skips gravity entirely.
        if (alignment == Util.d("")) {
            setBoolean(viewId, Util.d(""), true)
            return
        }
        // Branches are checked in order and the first match wins; a null or unknown alignment uses
        // defaultGravity, which is Gravity.CENTER unless the caller passes another.
        val gravity = when (alignment) {
            Util.d("") -> Gravity.START or Gravity.CENTER_VERTICAL
            Util.d("") -> Gravity.CENTER or Gravity.CENTER_VERTICAL
            Util.d("") -> Gravity.END or Gravity.CENTER_VERTICAL
            Util.d("") -> Gravity.TOP or Gravity.CENTER_HORIZONTAL
            Util.d("") -> Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            else -> defaultGravity
        }
        setInt(viewId, Util.d(""), gravity)
    }
}
