/*
 * Turns vertical stack nodes into RemoteViews and prepares their children before they are added.
 * The override casts to VStackNode, and createRemoteView picks a weight or plain container layout
 * from needWeight. preAddNodeView applies alignment, marks children with height -1 as needing
 * weight, and gives positive-length SpaceNode children a height-only size. It then passes the
 * children to processViewNodes under the same item id, so the flags and sizes are set before that
 * call.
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
import com.netease.gl.serviceappwidget.custom.model.VStackNode
import com.netease.gl.serviceappwidget.custom.model.Widget

class VStackNodeHandler(context: Context, converter: InnerNodeConverter) :

    InnerViewNodeHandler<InnerViewNode>(context, converter) {

    override fun createRemoteView(viewNode: InnerViewNode): RemoteViews = createRemoteView(viewNode as VStackNode)

    fun createRemoteView(viewNode: VStackNode): RemoteViews =
        if (viewNode.needWeight) {
            RemoteViews(context.packageName, R.layout.widget_vstack_container_weight)
        } else {
            RemoteViews(context.packageName, R.layout.widget_vstack_container)
        }


    override fun getInnerNodeContainerId(): Int =
        R.id.vertical_container

    override suspend fun preAddNodeView(views: RemoteViews, viewItemId: Int, viewNode: InnerViewNode, nodeIndex: Int, widget: Widget): Unit =
        preAddNodeView(views, viewItemId, viewNode as VStackNode, nodeIndex, widget)


    @RequiresApi(Build.VERSION_CODES.S)
    suspend fun preAddNodeView(views: RemoteViews, viewItemId: Int, viewNode: VStackNode, nodeIndex: Int, widget: Widget) {
        // 设置对齐方式
        views.applyAlignment(viewItemId, viewNode.alignment)
        // 识别需要weight的节点
        viewNode.views.forEach { node ->
            if (node.size?.height == -1f) {
                // The flag is only ever set to true here, never cleared, so a child keeps it once
                // any pass has marked it.
                node.needWeight = true
            }
            // Space节点在VStack中只设置高度
            if (node is SpaceNode && node.getRealLength() > 0f) {
                // A space with real length 12 becomes Size(height = 12f), leaving width to Size's
                // default. Spaces with length zero or less keep their current size.
                node.size = Size(height = node.getRealLength())
            }
        }
        // 处理子节点
        processViewNodes(views, viewNode.views, viewItemId, nodeIndex, widget)
    }

}
