/*
 * Adds vertical spacing and debug type hints between rendered Markdown blocks, as a Markwon block
 * handler. At each block start, it looks up a spacing value for the (parent class, child class)
 * pair. If the text so far ends in a newline, it puts a line-height span and a node-type hint span
 * on that newline. At each block end, it ensures a newline before any following sibling and may
 * force an extra one, chosen by the (node, next sibling) class pair. A render prop is set when a
 * BlockQuote starts and cleared when it ends.
 */
package com.netease.gl.service.base.markdown.spacingconfig

import android.text.Spanned
import com.netease.gl.service.base.markdown.config.MarkdownRenderScene
import com.netease.gl.service.base.markdown.debug.NodeTypeInfoSpan
import com.netease.gl.service.base.markdown.paragraph.QuoteAndParagraphSpanFactory
import io.noties.markwon.MarkwonVisitor
import org.commonmark.node.BlockQuote
import org.commonmark.node.Node

class NodeSpacingBlockHandler(scene: MarkdownRenderScene) : MarkwonVisitor.BlockHandler {
    private val spacingConfig =
            MarkdownNodeSpacingConfig.createDefault(scene)

    private val forceNewLineConfig = MarkdownNewLineConfig.createDefault()

    /**
     * The span covers only the last character, and blockStart calls this only when that character
     * is a newline, so the height applies to the break between the previous block and this one.
     */
    private fun applySpacingToLastNode(visitor: MarkwonVisitor, spacing: Int) {
        val vs = visitor.builder()
        vs.setSpan(AbsoluteLineHeightSpan(spacing), visitor.length() - 1, visitor.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun applyNodeHintToLastNode(visitor: MarkwonVisitor, parentName: String, childName: String) {
        val vs = visitor.builder()
        vs.setSpan(NodeTypeInfoSpan(parentName, childName), visitor.length() - 1, visitor.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }


    private fun lastCharIsNewLine(visitor: MarkwonVisitor): Boolean {
        return '\n'.equals(visitor.builder().lastChar())
    }

    override fun blockStart(visitor: MarkwonVisitor, node: Node) {
        val nodeClass = node::class.java
        val parent = node.parent
        if (parent != null) {
            val spacing = spacingConfig[parent::class.java, nodeClass]
            // This is skipped for the very first block, where the builder is empty, and when
            // earlier content did not end in a newline. A spacing of zero or less still gets the
            // hint span but no height span.
            if (visitor.length() > 0 && lastCharIsNewLine(visitor)) {
                if (spacing > 0) {
                    applySpacingToLastNode(visitor, spacing)
                }
                applyNodeHintToLastNode(visitor, parent::class.java.simpleName, nodeClass.simpleName)
            }
        }
        // Children of a block quote see this flag until the quote ends
        if (node is BlockQuote) {
            visitor.renderProps().set(QuoteAndParagraphSpanFactory.HAS_BLOCKQUOTE_PARENT_PROP, true)
        }
    }

    override fun blockEnd(visitor: MarkwonVisitor, node: Node) {
        if (visitor.hasNext(node)) {
            visitor.ensureNewLine()
            // This runs only after hasNext reports a following sibling, so node.next is read here
            // for the pair lookup; when the lookup gives true, the next block gets an extra
            // newline.
            val forceNewLine = forceNewLineConfig.getForceNewLine(node::class.java, node.next::class.java)
            if (forceNewLine) {
                visitor.forceNewLine()
            }
        }
        if (node is BlockQuote) {
            visitor.renderProps().clear(QuoteAndParagraphSpanFactory.HAS_BLOCKQUOTE_PARENT_PROP)
        }
    }
}
