/*
 * Marks the children of a node as quoted by setting a block-quote flag in the render props while
 * they are visited, so the paragraph span factory gives them the quote span.
 */
package com.netease.gl.service.base.markdown.paragraph

import org.commonmark.node.Node
import io.noties.markwon.MarkwonVisitor

class ParagraphInQuoteNodeVisitor : MarkwonVisitor.NodeVisitor<Node> {
    override fun visit(visitor: MarkwonVisitor, node: Node) {
        visitor.blockStart(node)
        // mark the children as being inside a block quote while they are visited
        val props = visitor.renderProps()
        props.set(QuoteAndParagraphSpanFactory.HAS_BLOCKQUOTE_PARENT_PROP, true)
        visitor.visitChildren(node)
        visitor.setSpansForNode(node, visitor.length())
        // Cleared afterwards so paragraphs visited later get the ordinary span.
        visitor.renderProps().clear(QuoteAndParagraphSpanFactory.HAS_BLOCKQUOTE_PARENT_PROP)
        visitor.ensureNewLine()
        visitor.blockEnd(node)
    }
}
