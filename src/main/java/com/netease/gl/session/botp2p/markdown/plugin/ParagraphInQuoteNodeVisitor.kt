/*
 * Visits a block quote by flagging the render props while its children render, then applying the
 * quote's spans, clearing the flag and ensuring a new line.
 */
package com.netease.gl.session.botp2p.markdown.plugin

import com.netease.gl.session.botp2p.markdown.span.QuoteAndParagraphSpanFactory
import org.commonmark.node.Block
import io.noties.markwon.MarkwonVisitor

class ParagraphInQuoteNodeVisitor : MarkwonVisitor.NodeVisitor<Block> {
    override fun visit(visitor: MarkwonVisitor, node: Block) {
        val props = visitor.renderProps()
        // mark children as being inside a block quote while they are visited
        props.set(
            QuoteAndParagraphSpanFactory.HAS_BLOCKQUOTE_PARENT_PROP, true
        )
        visitor.visitChildren(node)

        visitor.setSpansForNode(node, visitor.length())
        // Clearing the flag after the children keeps it from carrying into blocks that follow the
        // quote.
        visitor.renderProps().clear(QuoteAndParagraphSpanFactory.HAS_BLOCKQUOTE_PARENT_PROP)
        visitor.ensureNewLine()


    }
}
