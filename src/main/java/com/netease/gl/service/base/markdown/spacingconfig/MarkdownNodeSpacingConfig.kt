/*
 * Holds the vertical gap to put between two consecutive markdown blocks, keyed by the ordered pair
 * of their classes. Construction fills every pair drawn from nodeSet with a default. createDefault
 * then overwrites whole rows and columns per node type, before setting single pairs from a render
 * scene. Because of this, call order decides which value wins where rows and columns cross. get
 * falls back to the default for pairs outside the table.
 */
package com.netease.gl.service.base.markdown.spacingconfig

import org.commonmark.ext.gfm.tables.TableBlock
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.markdown.config.MarkdownRenderScene
import com.netease.xcrash.Util
import org.commonmark.node.Block
import org.commonmark.node.BlockQuote
import org.commonmark.node.BulletList
import org.commonmark.node.Heading
import org.commonmark.node.ListItem
import org.commonmark.node.Node
import org.commonmark.node.OrderedList
import org.commonmark.node.Paragraph
import org.commonmark.node.ThematicBreak

class MarkdownNodeSpacingConfig {
    companion object {
        /**
         * These classes form both axes of this table and of MarkdownNewLineConfig. The row and
         * column setters touch only these classes.
         */
        val nodeSet: List<Class<out Block>> = listOf(
            Heading::class.java,
            OrderedList::class.java,
            BulletList::class.java,
            ThematicBreak::class.java,
            TableBlock::class.java,
            ListItem::class.java,
            Paragraph::class.java,
            BlockQuote::class.java,
        )

        /**
         * Each later row-and-column call overwrites where it crosses earlier ones. For example,
         * Heading followed by TableBlock ends with the table spacing, because the TableBlock call
         * runs later. The single-pair calls after them run last and override both. For example,
         * Heading followed by Heading gets the heading-to-heading value, not the heading spacing.
         * Every value is passed through dip2px with the application context.
         */
        fun createDefault(scene: MarkdownRenderScene) = MarkdownNodeSpacingConfig().apply {
            setNodeToAndFromSpacing(Heading::class.java, DisplayUtil.dip2px(AppProfile.getContext(), scene.headingSpacing))
            setNodeToAndFromSpacing(OrderedList::class.java, DisplayUtil.dip2px(AppProfile.getContext(), scene.orderedListSpacing))
            setNodeToAndFromSpacing(BulletList::class.java, DisplayUtil.dip2px(AppProfile.getContext(), scene.bulletListSpacing))
            setNodeToAndFromSpacing(ThematicBreak::class.java, DisplayUtil.dip2px(AppProfile.getContext(), scene.thematicBreakSpacing))
            setNodeToAndFromSpacing(TableBlock::class.java, DisplayUtil.dip2px(AppProfile.getContext(), scene.tableBlockSpacing))
            
            set(Heading::class.java, Heading::class.java, DisplayUtil.dip2px(AppProfile.getContext(), scene.headingToHeadingSpacing))
            set(ListItem::class.java, ListItem::class.java, DisplayUtil.dip2px(AppProfile.getContext(), scene.listItemToListItemSpacing))
            set(Paragraph::class.java, Paragraph::class.java, DisplayUtil.dip2px(AppProfile.getContext(), scene.paragraphToParagraphSpacing))
            set(BlockQuote::class.java, Paragraph::class.java, DisplayUtil.dip2px(AppProfile.getContext(), scene.blockQuoteToParagraphSpacing))
            set(BulletList::class.java, Paragraph::class.java, DisplayUtil.dip2px(AppProfile.getContext(), scene.bulletListToParagraphSpacing))
            set(BulletList::class.java, Heading::class.java, DisplayUtil.dip2px(AppProfile.getContext(), scene.bulletListToHeadingSpacing))
            set(OrderedList::class.java, Paragraph::class.java, DisplayUtil.dip2px(AppProfile.getContext(), scene.orderListToHeadingSpacing))
        }
    }

    /**
     * Computed through dip2px with the application context each time an instance is built, so a
     * context is read from AppProfile during construction.
     */
    private val defaultSpacing = DisplayUtil.dip2px(AppProfile.getContext(), 8f)

    private val data: MutableMap<Pair<Class<out Node>, Class<out Node>>, Int> = mutableMapOf()

    init {
        nodeSet.forEach { from -> nodeSet.forEach { to -> data[from to to] = defaultSpacing } }
    }

    /**
     * Pairs never written, such as ones involving a class outside nodeSet, return defaultSpacing.
     */
    operator fun get(
        fromNode: Class<out Node>,
        toNode: Class<out Node>
    ) = data[fromNode to toNode] ?: defaultSpacing

    operator fun set(
        fromNode: Class<out Node>,
        toNode: Class<out Node>,
        value: Int
    ) {
        data[fromNode to toNode] = value
    }

    /**
     * Writes the node's whole row and whole column over nodeSet, so the spacing applies both when
     * the node comes first and when it comes second.
     */
    fun setNodeToAndFromSpacing(node: Class<out Node>, value: Int) {
        setRow(node, value)
        setColumn(node, value)
    }

    private fun setColumn(toNode: Class<out Node>, value: Int) {
        nodeSet.forEach { from -> data[from to toNode] = value }
    }

    private fun setRow(fromNode: Class<out Node>, value: Int) {
        nodeSet.forEach { to -> data[fromNode to to] = value }
    }

    /**
     * Prints a grid with one line per source class and one padded cell per following class,
     * showing each stored spacing.
     */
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
