/*
 * Handles horizontal stack nodes while a widget node tree is turned into RemoteViews. It picks one
 * of two container layouts, depending on whether the stack needs weighted children. Children are
 * added to horizontal_container. Before they are added, it applies the stack's alignment, marks
 * full-width children for weight and gives fixed spaces their length as size, then passes the
 * children to processViewNodes. The InnerViewNode overrides cast to HStackNode, so any other node
 * type throws ClassCastException.
 */
package com.netease.gl.serviceappwidget.custom.converter

import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import com.netease.gl.serviceappwidget.R
import com.netease.gl.serviceappwidget.custom.model.HStackNode
import com.netease.gl.serviceappwidget.custom.model.InnerViewNode
import com.netease.gl.serviceappwidget.custom.model.Size
import com.netease.gl.serviceappwidget.custom.model.SpaceNode
import com.netease.gl.serviceappwidget.custom.model.Widget

class HStackNodeHandler(context: Context, converter: InnerNodeConverter) :
    InnerViewNodeHandler<InnerViewNode>(context, converter) {

    fun createRemoteView(viewNode: HStackNode): RemoteViews {
        // The stack's own needWeight flag selects the weight-capable container layout.
        return if (viewNode.needWeight) {
            RemoteViews(context.packageName, R.layout.widget_hstack_container_weight)
        } else {
            RemoteViews(context.packageName, R.layout.widget_hstack_container)
        }
    }

    override fun createRemoteView(node: InnerViewNode): RemoteViews {
        return createRemoteView(node as HStackNode)
    }

    override fun getInnerNodeContainerId(): Int {
        return R.id.horizontal_container
    }

    @RequiresApi(Build.VERSION_CODES.S)
    suspend fun preAddNodeView(
        views: RemoteViews,
        viewId: Int,
        node: HStackNode,
        appWidgetId: Int,
        widget: Widget
    ) {
        views.applyAlignment(viewId, node.alignment)

        node.views.forEach {
            // A width of -1 means the child fills the remaining space by weight
            if (it.size?.width == -1f) {
                it.needWeight = true
            }
            when (it) {
                is SpaceNode -> {
                    // A space whose real length is zero or negative keeps whatever size it already
                    // had.
                    if (it.getRealLength() > 0) {
                        // A fixed-length space takes its length as width
                        it.size = Size(it.getRealLength())
                    }
                }
                else -> {}
            }
        }
        // Children are handled in list order with the updated flags and sizes, inside the
        // container view identified by viewId.
        processViewNodes(views, node.views, viewId, appWidgetId, widget)
    }

    override suspend fun preAddNodeView(
        views: RemoteViews,
        viewId: Int,
        node: InnerViewNode,
        appWidgetId: Int,
        widget: Widget
    ) {
        preAddNodeView(views, viewId, node as HStackNode, appWidgetId, widget)
    }
}
