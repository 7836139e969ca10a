/*
 * Builds RemoteViews for a ZStackNode, a layered container. createRemoteView picks the layout, and
 * preAddNodeView passes the node's child views to processViewNodes with the index, viewIndex and
 * widget it was given.
 */
package com.netease.gl.serviceappwidget.custom.converter

import android.content.Context
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import com.netease.gl.serviceappwidget.R
import com.netease.gl.serviceappwidget.custom.model.Widget
import com.netease.gl.serviceappwidget.custom.model.ZStackNode

/**
 * Z轴排布布局
 */
class ZStackNodeHandler(context: Context, converter: InnerNodeConverter) : InnerViewNodeHandler<ZStackNode>(context, converter) {

    /**
     * Callers must run on API 31 or later.
     */
    @RequiresApi(31)
    override suspend fun preAddNodeView(views: RemoteViews, index: Int, node: ZStackNode, viewIndex: Int, widget: Widget): Unit {
        processViewNodes(views, node.views, index, viewIndex, widget)
    }

    override fun createRemoteView(viewNode: ZStackNode): RemoteViews {
        var layoutResId: Int
        // needWeight selects the weighted container layout.
        if (viewNode.needWeight) {
            layoutResId = R.layout.widget_zstack_container_weight
        } else {
            layoutResId = R.layout.widget_zstack_container
        }
        return RemoteViews(context.packageName, layoutResId)
    }

    /**
     * The same container id is returned whichever layout was chosen.
     */
    override fun getInnerNodeContainerId(): Int {
        return R.id.fl_container
    }
}
