package com.netease.gl.service.base.markdown.spacingconfig

import android.text.Spanned
import com.netease.gl.service.base.markdown.config.MarkdownRenderScene
import com.netease.gl.service.base.markdown.debug.NodeTypeInfoSpan
import com.netease.gl.service.base.markdown.paragraph.QuoteAndParagraphSpanFactory
import markdown.MarkdownVisitor
import node.BlockQuoteNode
import node.MarkdownNode

class NodeSpacingBlockHandler(scene: MarkdownRenderScene) : MarkdownVisitor.BlockHandler {
    private val spacingConfig =
            MarkdownNodeSpacingConfig.createDefault(scene)

    private val forceNewLineConfig = MarkdownNewLineConfig.createDefault()

    private fun applySpacingToLastNode(visitor: MarkdownVisitor, spacing: Int) {
        val vs = visitor.builder()
        vs.setSpan(AbsoluteLineHeightSpan(spacing), visitor.length() - 1, visitor.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun applyNodeHintToLastNode(visitor: MarkdownVisitor, parentName: String, childName: String) {
        val vs = visitor.builder()
        vs.setSpan(NodeTypeInfoSpan(parentName, childName), visitor.length() - 1, visitor.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }


    private fun lastCharIsNewLine(visitor: MarkdownVisitor): Boolean {
        return '\n'.equals(visitor.builder().lastChar())
    }

    override fun blockStart(visitor: MarkdownVisitor, node: MarkdownNode) {
        val nodeClass = node::class.java
        val parent = node.parent()
        if (parent != null) {
            val spacing = spacingConfig[parent::class.java, nodeClass]
            if (visitor.length() > 0 && lastCharIsNewLine(visitor)) {
                if (spacing > 0) {
                    applySpacingToLastNode(visitor, spacing)
                }
                applyNodeHintToLastNode(visitor, parent::class.java.simpleName, nodeClass.simpleName)
            }
        }
        // Children of a block quote see this flag until the quote ends
        if (node is BlockQuoteNode) {
            visitor.props().set(QuoteAndParagraphSpanFactory.HAS_BLOCKQUOTE_PARENT_PROP, true)
        }
    }

    override fun blockEnd(visitor: MarkdownVisitor, node: MarkdownNode) {
        if (visitor.hasNext(node)) {
            visitor.ensureNewLine()
            val forceNewLine = forceNewLineConfig.getForceNewLine(node::class.java, node.next()::class.java)
            if (forceNewLine) {
                visitor.forceNewLine()
            }
        }
        if (node is BlockQuoteNode) {
            visitor.props().remove(QuoteAndParagraphSpanFactory.HAS_BLOCKQUOTE_PARENT_PROP)
        }
    }
}
