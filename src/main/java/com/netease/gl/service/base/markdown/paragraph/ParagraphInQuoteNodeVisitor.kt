package com.netease.gl.service.base.markdown.paragraph

import gh.u_2
import td.l_2

class ParagraphInQuoteNodeVisitor : l_2.c<u_2> {
    override fun visit(visitor: l_2, node: u_2) {
        visitor.b(node)
        // mark the children as being inside a block quote while they are visited
        val props = visitor.g()
        props.b(QuoteAndParagraphSpanFactory.HAS_BLOCKQUOTE_PARENT_PROP, true)
        visitor.D(node)
        visitor.e(node, visitor.length())
        visitor.g().d(QuoteAndParagraphSpanFactory.HAS_BLOCKQUOTE_PARENT_PROP)
        visitor.n()
        visitor.y(node)
    }
}
