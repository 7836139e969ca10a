/*
 * Renders a commonmark paragraph: it records where the paragraph's text starts, visits the inline
 * children, stores in the render props whether the paragraph sits in a tight list, then applies
 * any span registered for paragraphs over that range.
 */
package com.netease.gl.service.base.markdown.paragraph

import org.commonmark.node.ListBlock
import org.commonmark.node.Node
import org.commonmark.node.Paragraph
import io.noties.markwon.core.CoreProps
import io.noties.markwon.MarkwonVisitor

class ParagraphNodeVisitor : MarkwonVisitor.NodeVisitor<Node> {

    // a paragraph is in a tight list when its grandparent is a list marked as tight
    private fun isInTightList(paragraph: Paragraph): Boolean {
        // For a paragraph in a list item, the parent is the item and the grandparent is the list
        // block; any other nesting gives false.
        paragraph.getParent().let { parent ->
            val grandparent = parent?.getParent()
            if (grandparent is ListBlock) return grandparent.isTight()
        }
        return false
    }

    override fun visit(visitor: MarkwonVisitor, node: Node) {
        visit(visitor, node as Paragraph)
    }

    fun visit(visitor: MarkwonVisitor, paragraph: Paragraph) {
        val inTightList = isInTightList(paragraph)
        visitor.blockStart(paragraph)
        val length = visitor.length()
        visitor.visitChildren(paragraph)
        CoreProps.PARAGRAPH_IS_IN_TIGHT_LIST.set(visitor.renderProps(), inTightList)
        visitor.setSpansForNodeOptional(paragraph, length)
        visitor.blockEnd(paragraph)
    }
}
