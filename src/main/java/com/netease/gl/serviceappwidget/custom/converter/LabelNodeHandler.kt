/*
 * Builds the RemoteViews for a LabelNode. createRemoteView picks a text layout from the lowercased
 * font weight and the weight flag. preAddNodeView fills the text view named by
 * getInnerNodeContainerId: it sets the content, then applies size, color and line limit from the
 * style. Last it sets the alignment, falling back to Gravity.START.
 */
package com.netease.gl.serviceappwidget.custom.converter

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.RemoteViews
import com.netease.gl.serviceappwidget.R
import com.netease.gl.serviceappwidget.custom.model.FontStyle
import com.netease.gl.serviceappwidget.custom.model.LabelNode
import com.netease.gl.serviceappwidget.custom.model.Widget
import com.netease.xcrash.Util
import java.util.Locale

/**
 * 文本节点处理器
 *
 * 这个类负责将 LabelNode 数据转换为 RemoteViews 实例
 * 处理文本内容、对齐方式、字体样式和行数限制
 */
class LabelNodeHandler(context: Context, converter: InnerNodeConverter) : InnerViewNodeHandler<LabelNode>(
    context,
    converter
) {
    /**
     * 创建 RemoteViews 布局
     *
     * 这个方法根据 LabelNode 的属性创建适当的 RemoteViews 布局实例
     *
     * @param viewNode LabelNode 实例
     * @return 配置好的 RemoteViews 实例
     */
    override fun createRemoteView(viewNode: LabelNode): RemoteViews {
        val needWeight = viewNode.needWeight
        // Locale.ROOT keeps the lowercasing independent of the device locale. A null style or null
        // fontWeight gives null, which matches none of the branches below.
        val fontWeight = viewNode.style?.fontWeight?.lowercase(Locale.ROOT)
        // fontWeight is compared with three Util.d values in order, and the first equal one
        // returns its layout. needWeight then picks the weighted variant.
        when (fontWeight) {
            Util.d("") -> {
                if (needWeight) {
                    return RemoteViews(context.packageName, R.layout.widget_textview_medium_weight_item)
                } else {
                    return RemoteViews(context.packageName, R.layout.widget_textview_medium_item)
                }
            }

            Util.d("") -> {
                if (needWeight) {
                    return RemoteViews(context.packageName, R.layout.widget_textview_bold_weight_item)
                } else {
                    return RemoteViews(context.packageName, R.layout.widget_textview_bold_item)
                }
            }

            // This third match returns the same layouts as the fallback below.
            Util.d("") -> {
                if (needWeight) {
                    return RemoteViews(context.packageName, R.layout.widget_textview_weight_item)
                } else {
                    return RemoteViews(context.packageName, R.layout.widget_textview_item)
                }
            }
        }
        // Reached for any unmatched weight, null included.
        return if (needWeight) {
            RemoteViews(context.packageName, R.layout.widget_textview_weight_item)
        } else {
            RemoteViews(context.packageName, R.layout.widget_textview_item)
        }
    }

    /**
     * 获取内部节点容器ID
     * 返回文本视图的ID
     */
    override fun getInnerNodeContainerId(): Int =
        com.netease.gl.serviceappwidget.R.id.textView

    /**
     * 预处理节点视图
     * 设置文本内容、样式和对齐方式
     */
    override suspend fun preAddNodeView(views: RemoteViews, viewId: Int, node: LabelNode, position: Int, widget: Widget) {
        // 设置文本内容
        views.setTextViewText(viewId, processTextContent(node.content))

        // 设置字体样式
        applyFontStyle(views, viewId, node.style)

        // 设置对齐方式
        views.applyAlignment(viewId, node.alignment, Gravity.START)
    }

    /**
     * 处理文本内容
     *
     * @param content 原始文本内容
     * @return 处理后的文本内容
     */
    private fun processTextContent(content: String?): String {
        // A null content becomes an empty string, so setTextViewText always receives a non-null
        // String.
        return content ?: ""
    }

    /**
     * 应用字体样式
     *
     * @param views RemoteViews 实例
     * @param viewId 视图ID
     * @param fontStyle 字体样式
     */
    private fun applyFontStyle(views: RemoteViews, viewId: Int, fontStyle: FontStyle?) {
        // With no style, the layout's own size, color and line settings stay. fontSize is applied
        // in SP units, so 14 gives 14sp. Each of fontSize, textColor and lineLimit is optional and
        // skipped when null.
        if (fontStyle == null) return

        // 应用字体大小（如果需要）
        fontStyle.fontSize?.let { fontSize ->
            views.setTextViewTextSize(viewId, android.util.TypedValue.COMPLEX_UNIT_SP, fontSize.toFloat())
        }

        // 应用字体颜色
        fontStyle.textColor?.let { textColor ->
            val color = Color.parseColor(textColor)
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            // Nothing here catches it, so it leaves preAddNodeView.
            views.setTextColor(viewId, color)
        }

        // 应用行数限制
        fontStyle.lineLimit?.let { lineLimit ->
            val limit = lineLimit.toInt()
            // The integer limit is handed to the view method whose name Util.d returns, through
            // RemoteViews.setInt.
            views.setInt(viewId, Util.d(""), limit)

            // Only a limit of exactly 1 also sets the extra boolean property. Other limits leave
            // it as the layout defines it.
            if (limit == 1) {
                views.setBoolean(viewId, Util.d(""), true)
            }
        }
    }
}
