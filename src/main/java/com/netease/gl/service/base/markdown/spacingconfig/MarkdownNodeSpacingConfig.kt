package com.netease.gl.service.base.markdown.spacingconfig

import table.TableBlockNode
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.markdown.config.MarkdownRenderScene
import com.netease.xcrash.Util
import node.BlockNode
import node.BlockQuoteNode
import node.BulletListNode
import node.HeadingNode
import node.ListItemNode
import node.MarkdownNode
import node.OrderedListNode
import node.ParagraphNode
import node.ThematicBreakNode

class MarkdownNodeSpacingConfig {
    companion object {
        val nodeSet: List<Class<out BlockNode>> = listOf(
            HeadingNode::class.java,
            OrderedListNode::class.java,
            BulletListNode::class.java,
            ThematicBreakNode::class.java,
            TableBlockNode::class.java,
            ListItemNode::class.java,
            ParagraphNode::class.java,
            BlockQuoteNode::class.java,
        )

        fun createDefault(scene: MarkdownRenderScene) = MarkdownNodeSpacingConfig().apply {
            setNodeToAndFromSpacing(HeadingNode::class.java, DisplayUtil.dip2px(AppProfile.getContext(), scene.headingSpacing))
            setNodeToAndFromSpacing(OrderedListNode::class.java, DisplayUtil.dip2px(AppProfile.getContext(), scene.orderedListSpacing))
            setNodeToAndFromSpacing(BulletListNode::class.java, DisplayUtil.dip2px(AppProfile.getContext(), scene.bulletListSpacing))
            setNodeToAndFromSpacing(ThematicBreakNode::class.java, DisplayUtil.dip2px(AppProfile.getContext(), scene.thematicBreakSpacing))
            setNodeToAndFromSpacing(TableBlockNode::class.java, DisplayUtil.dip2px(AppProfile.getContext(), scene.tableBlockSpacing))
            
            set(HeadingNode::class.java, HeadingNode::class.java, DisplayUtil.dip2px(AppProfile.getContext(), scene.headingToHeadingSpacing))
            set(ListItemNode::class.java, ListItemNode::class.java, DisplayUtil.dip2px(AppProfile.getContext(), scene.listItemToListItemSpacing))
            set(ParagraphNode::class.java, ParagraphNode::class.java, DisplayUtil.dip2px(AppProfile.getContext(), scene.paragraphToParagraphSpacing))
            set(BlockQuoteNode::class.java, ParagraphNode::class.java, DisplayUtil.dip2px(AppProfile.getContext(), scene.blockQuoteToParagraphSpacing))
            set(BulletListNode::class.java, ParagraphNode::class.java, DisplayUtil.dip2px(AppProfile.getContext(), scene.bulletListToParagraphSpacing))
            set(BulletListNode::class.java, HeadingNode::class.java, DisplayUtil.dip2px(AppProfile.getContext(), scene.bulletListToHeadingSpacing))
            set(OrderedListNode::class.java, ParagraphNode::class.java, DisplayUtil.dip2px(AppProfile.getContext(), scene.orderListToHeadingSpacing))
        }
    }

    private val defaultSpacing = DisplayUtil.dip2px(AppProfile.getContext(), 8f)

    private val data: MutableMap<Pair<Class<out MarkdownNode>, Class<out MarkdownNode>>, Int> = mutableMapOf()

    init {
        nodeSet.forEach { from -> nodeSet.forEach { to -> data[from to to] = defaultSpacing } }
    }

    operator fun get(
        fromNode: Class<out MarkdownNode>,
        toNode: Class<out MarkdownNode>
    ) = data[fromNode to toNode] ?: defaultSpacing

    operator fun set(
        fromNode: Class<out MarkdownNode>,
        toNode: Class<out MarkdownNode>,
        value: Int
    ) {
        data[fromNode to toNode] = value
    }

    fun setNodeToAndFromSpacing(node: Class<out MarkdownNode>, value: Int) {
        setRow(node, value)
        setColumn(node, value)
    }

    private fun setColumn(toNode: Class<out MarkdownNode>, value: Int) {
        nodeSet.forEach { from -> data[from to toNode] = value }
    }

    private fun setRow(fromNode: Class<out MarkdownNode>, value: Int) {
        nodeSet.forEach { to -> data[fromNode to to] = value }
    }

    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(Util.d(""))
        nodeSet.forEach {
            sb.append((it.simpleName).padEnd(10)+" ")
        }
        sb.append(Util.d(""))
        nodeSet.forEach { from ->
            sb.append((from.simpleName).padEnd(8)+" ")
            nodeSet.forEach { to ->
                sb.append("${data[from to to]?.toString()?.padEnd(10)} ")
            }
            sb.append(Util.d(""))
        }
        return sb.toString()
    }
}
