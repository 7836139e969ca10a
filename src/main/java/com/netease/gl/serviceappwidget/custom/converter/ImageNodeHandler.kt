/*
 * Builds the RemoteViews for an ImageNode. createRemoteView chooses an image layout from the
 * node's aspect ratio and weight flag. getInnerNodeContainerId points at the image view inside
 * that layout. preAddNodeView then shows or hides that view by URL and starts the image load.
 * InnerNodeConverter reaches this handler through handle, which it calls with an ImageNode.
 */
package com.netease.gl.serviceappwidget.custom.converter

import android.content.Context
import android.view.View
import android.widget.RemoteViews
import com.netease.gl.serviceappwidget.R
import com.netease.gl.serviceappwidget.custom.model.ImageNode
import com.netease.gl.serviceappwidget.custom.model.Widget
import com.netease.xcrash.Util

/**
 * 图片节点处理器
 *
 * 这个类负责将 ImageNode 数据转换为 RemoteViews 实例
 * 根据宽高比设置选择布局，并异步加载图片
 */
class ImageNodeHandler(context: Context, converter: InnerNodeConverter) : InnerViewNodeHandler<ImageNode>(
    context,
    converter
) {

    /**
     * 创建 RemoteViews 布局
     *
     * 这个方法根据 ImageNode 的属性创建适当的 RemoteViews 布局实例
     *
     * @param viewNode ImageNode 实例
     * @return 配置好的 RemoteViews 实例
     */
    override fun createRemoteView(viewNode: ImageNode): RemoteViews {
        val needWeight = viewNode.needWeight
        val aspectRatio = viewNode.aspectRatio
        // aspectRatio is compared against Util.d values in order, and the first equal one decides
        // the branch. Only this first match uses the center-inside layouts.
        return if (aspectRatio == Util.d("")) {
            // In every branch, needWeight selects the weighted variant of the same layout.
            if (needWeight) {
                RemoteViews(context.packageName, R.layout.widget_imageview_center_inside_weight_item)
            } else {
                RemoteViews(context.packageName, R.layout.widget_imageview_center_inside_item)
            }
        } else if (aspectRatio == Util.d("")) {
            if (needWeight) {
                RemoteViews(context.packageName, R.layout.widget_imageview_weight_item)
            } else {
                RemoteViews(context.packageName, R.layout.widget_imageview_item)
            }
        } else {
            // Both the second match and this fallback use the plain image layouts, so every ratio
            // except the first match, null included, ends up with them.
            if (needWeight) {
                RemoteViews(context.packageName, R.layout.widget_imageview_weight_item)
            } else {
                RemoteViews(context.packageName, R.layout.widget_imageview_item)
            }
        }
    }

    /**
     * 获取内部节点容器ID
     * 返回图片视图的ID
     */
    override fun getInnerNodeContainerId(): Int =
        com.netease.gl.serviceappwidget.R.id.image

    /**
     * 预处理节点视图
     * 根据图片地址设置可见性并加载图片
     */
    override suspend fun preAddNodeView(views: RemoteViews, viewId: Int, node: ImageNode, position: Int, widget: Widget) {
        // 没有图片地址时隐藏
        views.setViewVisibility(viewId, if (node.imageUrl.isNullOrEmpty()) {
            // An empty URL counts the same as null and hides the view. Visibility is set before
            // the load call, on the same viewId.
            View.GONE
        } else {
            View.VISIBLE
        })

        // 加载图片
        ConverterUtils.loadImageAsync(context, views, viewId, node.bitmap, node.imageUrl)
    }
}
