/*
 * Keeps a table of booleans that says whether a line break is forced between a node of one class
 * and a following node of another, keyed by the ordered pair of classes. Every pair drawn from
 * MarkdownNodeSpacingConfig.nodeSet starts as true. Row and column setters then overwrite whole
 * lines of the table, and later calls win where they cross. Lookups of pairs never written fall
 * back to true.
 */
package com.netease.gl.service.base.markdown.spacingconfig

import org.commonmark.ext.gfm.tables.TableBlock
import com.netease.xcrash.Util
import org.commonmark.node.FencedCodeBlock
import org.commonmark.node.Node
import org.commonmark.node.Paragraph

class MarkdownNewLineConfig {

    companion object {
        /**
         * Turns off forced breaks after a table, before any node in the shared list. It also turns
         * them off for the single pair fenced code block followed by paragraph. The code block
         * class is not in that list, so this adds a key the init loop never wrote.
         */
        fun createDefault() = MarkdownNewLineConfig().apply {
            setFromNodeForceNewLine(TableBlock::class.java, false)
            setForceNewLine(FencedCodeBlock::class.java, Paragraph::class.java, false)
        }
    }

    private val defaultNewLineValue = true

    private val data: MutableMap<Pair<Class<out Node>, Class<out Node>>, Boolean> = mutableMapOf()

    /**
     * Fills every ordered pair of the shared list, 8 × 8 = 64 entries, so the row and column
     * setters only overwrite keys that already exist.
     */
    init {
        MarkdownNodeSpacingConfig.nodeSet.forEach { from -> MarkdownNodeSpacingConfig.nodeSet.forEach { to -> data[from to to] = defaultNewLineValue } }
    }

    /**
     * Pairs with a class outside nodeSet are never seeded and fall back to true unless set
     * directly.
     */
    operator fun get(
        fromNode: Class<out Node>,
        toNode: Class<out Node>
    ) = data[fromNode to toNode] ?: defaultNewLineValue

    operator fun set(
        fromNode: Class<out Node>,
        toNode: Class<out Node>,
        value: Boolean
    ) {
        data[fromNode to toNode] = value
    }

    fun setForceNewLine(
        fromType: Class<out Node>,
        toType: Class<out Node>,
        forceNewLine: Boolean,
    ) {
        this[fromType, toType] = forceNewLine
    }

    fun getForceNewLine(
        fromType: Class<out Node>,
        toType: Class<out Node>,
    ) = this[fromType, toType]


    /**
     * 某种MarkdownElement后面是否支持换行
     */
    fun setFromNodeForceNewLine(nodeType: Class<out Node>, forceNewLine: Boolean) =
        setRow(nodeType, forceNewLine)

    /**
     * 某种MarkdownElement前面是否支持换行
     */
    fun setToNodeForceNewLine(nodeType: Class<out Node>, forceNewLine: Boolean) =
        setColumn(nodeType, forceNewLine)

    /**
     * The row write and the column write both cover the node paired with itself, so that entry
     * ends with the same value either way.
     */
    fun setNodeToAndFromNewLine(node: Class<out Node>, value: Boolean) {
        setRow(node, value)
        setColumn(node, value)
    }

    private fun setColumn(toNode: Class<out Node>, value: Boolean) {
        MarkdownNodeSpacingConfig.nodeSet.forEach { from -> data[from to toNode] = value }
    }

    private fun setRow(fromNode: Class<out Node>, value: Boolean) {
        MarkdownNodeSpacingConfig.nodeSet.forEach { to -> data[fromNode to to] = value }
    }

    /**
     * Lays the table out as a grid, with one line per source class and one padded cell per
     * following class.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(Util.d(""))
        MarkdownNodeSpacingConfig.nodeSet.forEach {
            sb.append((it.simpleName).padEnd(10)+" ")
        }
        sb.append(Util.d(""))
        MarkdownNodeSpacingConfig.nodeSet.forEach { from ->
            sb.append((from.simpleName).padEnd(8)+" ")
            MarkdownNodeSpacingConfig.nodeSet.forEach { to ->
                sb.append((if (data[from to to] == true) Util.d("") else Util.d("")).padEnd(10)+" ")
            }
            sb.append(Util.d(""))
        }
        return sb.toString()
    }
}
