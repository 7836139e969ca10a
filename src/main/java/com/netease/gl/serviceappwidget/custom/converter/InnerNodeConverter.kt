/*
 * Turns an ordered list of InnerViewNode into content for one RemoteViews container. It looks up
 * each node's handler by the node's exact runtime class. The handler table is filled once in init,
 * with six node types each mapped to its own handler. Every handler receives this converter, so it
 * can read context and type or call back into processViewNodes. Nodes are handled one by one in
 * list order, because handle is a suspend call awaited inside the loop.
 */
package com.netease.gl.serviceappwidget.custom.converter

import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import com.netease.gl.serviceappwidget.custom.model.HStackNode
import com.netease.gl.serviceappwidget.custom.model.ImageNode
import com.netease.gl.serviceappwidget.custom.model.InnerViewNode
import com.netease.gl.serviceappwidget.custom.model.LabelNode
import com.netease.gl.serviceappwidget.custom.model.SpaceNode
import com.netease.gl.serviceappwidget.custom.model.VStackNode
import com.netease.gl.serviceappwidget.custom.model.Widget
import com.netease.gl.serviceappwidget.custom.model.ZStackNode
import java.util.concurrent.ConcurrentHashMap

/**
 * InnerViewNode 转换器
 *
 * 这个类负责将自定义的 InnerViewNode 树转换为 Android 原生的 RemoteViews 实例
 * 它按节点类型将每个节点分派给对应的处理器
 */
class InnerNodeConverter(context: Context, widget: Widget, type: String) {
    // 已注册的节点处理器映射表
    private val handlerMap =
        ConcurrentHashMap<Class<out InnerViewNode>, InnerViewNodeHandler<out InnerViewNode>>()

    /**
     * This is the same Context that init hands to every registered handler.
     */
    val context: Context
    val type: String

    /**
     * context and type are assigned before any handler is constructed, so a handler that reads
     * them from the converter during its construction already sees them set.
     */
    init {
        this.context = context
        this.type = type

        // 注册各种类型的处理器
        registerHandler(VStackNode::class.java, VStackNodeHandler(context, this))
        registerHandler(HStackNode::class.java, HStackNodeHandler(context, this))
        registerHandler(ZStackNode::class.java, ZStackNodeHandler(context, this))
        registerHandler(LabelNode::class.java, LabelNodeHandler(context, this))
        registerHandler(ImageNode::class.java, ImageNodeHandler(context, this))
        registerHandler(SpaceNode::class.java, SpaceNodeHandler(context, this))
    }

    /**
     * 注册节点处理器
     *
     * @param nodeType 节点类型
     * @param handler 处理器实例
     */
    private fun registerHandler(
        nodeType: Class<out InnerViewNode>,
        handler: InnerViewNodeHandler<out InnerViewNode>,
    ) {
        // The map is keyed by class, so registering the same class again replaces the earlier
        // handler.
        handlerMap[nodeType] = handler
    }

    /**
     * 处理嵌套的视图节点列表
     *
     * 这个方法将多个嵌套的 InnerViewNode 添加到指定的容器视图中
     * 需要 Android 12 (API 31) 及以上
     *
     * @param containerViews 容器视图
     * @param nodes 嵌套的 InnerViewNode 列表
     * @param containerViewId 容器视图ID
     * @param nestedViewId 嵌套视图ID
     * @param widget 所属的小组件
     */
    @RequiresApi(Build.VERSION_CODES.S)
    suspend fun processViewNodes(
        containerViews: RemoteViews,
        nodes: List<InnerViewNode>,
        containerViewId: Int,
        nestedViewId: Int,
        widget: Widget
    ) {
        // An empty list does nothing. Otherwise each node is given the same containerViews,
        // container id, nested id and widget, in list order.
        return nodes.forEachIndexed { index, viewNode ->
            // 处理器按节点的具体类型注册，因此可以处理该节点
            @Suppress("UNCHECKED_CAST")
            val handler = handlerMap[viewNode.javaClass] as InnerViewNodeHandler<InnerViewNode>?
            if (handler != null) {
                // A node whose exact class has no entry is skipped silently. This includes a
                // subclass of a registered type, since getting the handler compares javaClass for
                // equality.
                handler.handle(containerViews, viewNode, containerViewId, nestedViewId, widget)
            }
        }
    }
}
