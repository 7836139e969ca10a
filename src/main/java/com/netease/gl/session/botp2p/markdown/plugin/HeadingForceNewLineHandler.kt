/*
 * Gives headings a tighter break than other blocks: a heading only ensures a fresh line around it,
 * while every other node keeps the default block handling from the superclass.
 */
package com.netease.gl.session.botp2p.markdown.plugin

import org.commonmark.node.Node
import org.commonmark.node.Heading
import io.noties.markwon.BlockHandlerDef
import io.noties.markwon.MarkwonVisitor

class HeadingForceNewLineHandler : BlockHandlerDef() {


    override fun blockStart(visitor: MarkwonVisitor, node: Node) {
        if (node is Heading) {
            visitor.ensureNewLine()
        } else {
            super.blockStart(visitor, node)
        }
    }

    override fun blockEnd(visitor: MarkwonVisitor, node: Node) {
        // The trailing break is skipped for a final heading, so the rendered text does not end
        // with a newline after the last heading.
        if (node is Heading && visitor.hasNext(node)) {
            visitor.ensureNewLine()
        } else {
            super.blockEnd(visitor, node)
        }
    }
}
