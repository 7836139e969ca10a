package com.netease.gl.session.botp2p.markdown.plugin

import node.Block
import node.Heading
import render.BlockHandler
import render.MarkdownVisitor

class HeadingForceNewLineHandler : BlockHandler() {


    override fun blockStart(visitor: MarkdownVisitor, node: Block) {
        if (node is Heading) {
            visitor.newLine()
        } else {
            super.blockStart(visitor, node)
        }
    }

    override fun blockEnd(visitor: MarkdownVisitor, node: Block) {
        if (node is Heading && visitor.hasAncestor(node)) {
            visitor.newLine()
        } else {
            super.blockEnd(visitor, node)
        }
    }
}
