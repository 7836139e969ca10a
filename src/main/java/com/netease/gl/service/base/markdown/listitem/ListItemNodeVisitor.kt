package com.netease.gl.service.base.markdown.listitem

import org.commonmark.node.ListItem
import gh.MarkdownNode
import gh.OrderedListNode
import io.noties.markwon.core.CoreProps
import io.noties.markwon.MarkwonVisitor

/**
 * [org.commonmark.node.ListItem] handling
 *
 */
class ListItemNodeVisitor : MarkwonVisitor.NodeVisitor<ListItem> {

    private fun listLevel(node: MarkdownNode): Int {
        var level = 0
        var parent = node.parent()
        while (parent != null) {
            if (parent is ListItem) {
                ++level
            }
            parent = parent.parent()
        }
        return level
    }

    override fun visit(visitor: MarkwonVisitor, listItemNode: ListItem) {
        // first we check if it's a list item of ordered or of bullet item
        // this concrete impl will handle only presence of OrderedListNode parent
        // to decide if we should track number of list item
        visitor.blockStart(listItemNode)
        val length = visitor.length()
        // shall we check here that we actually have parent as OrderedListNode?
        visitor.visitChildren(listItemNode)
        val listParent = listItemNode.parent()
        if (listParent is OrderedListNode) {
            val number = listParent.number()
            // ordered list item
            CoreProps.LIST_ITEM_TYPE.e(visitor.props(), CoreProps.ListItemType.ORDERED)
            CoreProps.ORDERED_LIST_ITEM_NUMBER.e(visitor.props(), number)
            // increment number for next iteration if this element is ordered
            listParent.setNumber(listParent.number() + 1)
        } else {
            CoreProps.LIST_ITEM_TYPE.e(visitor.props(), CoreProps.ListItemType.BULLET)
            // not an ordered item -> bullet
            // provide level of list
            CoreProps.BULLET_LIST_ITEM_LEVEL.e(visitor.props(), listLevel(listItemNode))
        }
        visitor.setSpansForNode(listItemNode, length)
        visitor.blockEnd(listItemNode)
    }
}
