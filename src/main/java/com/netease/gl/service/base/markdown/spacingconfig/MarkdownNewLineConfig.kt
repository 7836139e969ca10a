package com.netease.gl.service.base.markdown.spacingconfig

import table.TableBlockNode
import com.netease.xcrash.Util
import node.CodeBlockNode
import node.MarkdownNode
import node.ParagraphNode

class MarkdownNewLineConfig {

    companion object {
        fun createDefault() = MarkdownNewLineConfig().apply {
            setFromNodeForceNewLine(TableBlockNode::class.java, false)
            setForceNewLine(CodeBlockNode::class.java, ParagraphNode::class.java, false)
        }
    }

    private val defaultNewLineValue = true

    private val data: MutableMap<Pair<Class<out MarkdownNode>, Class<out MarkdownNode>>, Boolean> = mutableMapOf()

    init {
        MarkdownNodeSpacingConfig.nodeSet.forEach { from -> MarkdownNodeSpacingConfig.nodeSet.forEach { to -> data[from to to] = defaultNewLineValue } }
    }

    operator fun get(
        fromNode: Class<out MarkdownNode>,
        toNode: Class<out MarkdownNode>
    ) = data[fromNode to toNode] ?: defaultNewLineValue

    operator fun set(
        fromNode: Class<out MarkdownNode>,
        toNode: Class<out MarkdownNode>,
        value: Boolean
    ) {
        data[fromNode to toNode] = value
    }

    fun setForceNewLine(
        fromType: Class<out MarkdownNode>,
        toType: Class<out MarkdownNode>,
        forceNewLine: Boolean,
    ) {
        this[fromType, toType] = forceNewLine
    }

    fun getForceNewLine(
        fromType: Class<out MarkdownNode>,
        toType: Class<out MarkdownNode>,
    ) = this[fromType, toType]


    /**
     * 某种MarkdownElement后面是否支持换行
     */
    fun setFromNodeForceNewLine(nodeType: Class<out MarkdownNode>, forceNewLine: Boolean) =
        setRow(nodeType, forceNewLine)

    /**
     * 某种MarkdownElement前面是否支持换行
     */
    fun setToNodeForceNewLine(nodeType: Class<out MarkdownNode>, forceNewLine: Boolean) =
        setColumn(nodeType, forceNewLine)

    fun setNodeToAndFromNewLine(node: Class<out MarkdownNode>, value: Boolean) {
        setRow(node, value)
        setColumn(node, value)
    }

    private fun setColumn(toNode: Class<out MarkdownNode>, value: Boolean) {
        MarkdownNodeSpacingConfig.nodeSet.forEach { from -> data[from to toNode] = value }
    }

    private fun setRow(fromNode: Class<out MarkdownNode>, value: Boolean) {
        MarkdownNodeSpacingConfig.nodeSet.forEach { to -> data[fromNode to to] = value }
    }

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
