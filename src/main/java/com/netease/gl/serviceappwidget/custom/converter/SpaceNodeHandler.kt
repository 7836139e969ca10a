/*
 * Turns space nodes into RemoteViews for a widget layout. The overrides cast the generic
 * InnerViewNode to SpaceNode and forward to the typed overloads, so any other node type routed
 * here throws ClassCastException. createRemoteView picks a layout from isFill, and preAddNodeView
 * then sizes the inflated item.
 */
package com.netease.gl.serviceappwidget.custom.converter

import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import com.netease.gl.serviceappwidget.R
import com.netease.gl.serviceappwidget.custom.model.InnerViewNode
import com.netease.gl.serviceappwidget.custom.model.Size
import com.netease.gl.serviceappwidget.custom.model.SpaceNode
import com.netease.gl.serviceappwidget.custom.model.Widget
import com.netease.xcrash.Util

class SpaceNodeHandler(context: Context, converter: InnerNodeConverter) :
    InnerViewNodeHandler<InnerViewNode>(context, converter) {

    override fun createRemoteView(viewNode: InnerViewNode): RemoteViews = createRemoteView(viewNode as SpaceNode)

    fun createRemoteView(viewNode: SpaceNode): RemoteViews =
        if (viewNode.isFill()) {
            // When isFill is true the weight variant of the space layout is used instead of the
            // fixed one.
            RemoteViews(context.packageName, R.layout.widget_space_weight_item)
        } else {
            RemoteViews(context.packageName, R.layout.widget_space_item)
        }

    override fun getInnerNodeContainerId(): Int =
        R.id.space_view

    override suspend fun preAddNodeView(views: RemoteViews, viewItemId: Int, viewNode: InnerViewNode, nodeIndex: Int, widget: Widget): Unit =
        preAddNodeView(views, viewItemId, viewNode as SpaceNode, nodeIndex, widget)

    @RequiresApi(Build.VERSION_CODES.S)
    suspend fun preAddNodeView(views: RemoteViews, viewItemId: Int, viewNode: SpaceNode, nodeIndex: Int, widget: Widget) {
        // 设置尺寸
        val length = viewNode.length
        // With no explicit size the space is made square from its length: a length of 8 with size
        // null gives Size(8, 8).
        val canvasSize = viewNode.size ?: Size(length, length)
        // A size set earlier by a parent, such as the height-only Size a VStack assigns, takes
        // priority over the square fallback.
        views.applySize(viewItemId, canvasSize)
        views.setInt(viewItemId, Util.d(""), 4)
    }

}
