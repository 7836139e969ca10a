package com.netease.gl.session.botp2p.markdown.plugin

import com.netease.gl.session.botp2p.markdown.span.QuoteAndParagraphSpanFactory
import node.Block
import render.MarkdownVisitor

class ParagraphInQuoteNodeVisitor : MarkdownVisitor.NodeVisitor<Block> {
    override fun visit(visitor: MarkdownVisitor, node: Block) {
        val props = visitor.renderProps()
        // mark children as being inside a block quote while they are visited
        props.set(
            QuoteAndParagraphSpanFactory.HAS_BLOCKQUOTE_PARENT_PROP, true
        )
        visitor.visitChildren(node)

        visitor.setSpanRange(node, visitor.length())
        visitor.renderProps().remove(QuoteAndParagraphSpanFactory.HAS_BLOCKQUOTE_PARENT_PROP)
        visitor.newLine()


    }
}
