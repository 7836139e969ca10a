package com.netease.gl.service.base.markdown.listitem

import org.commonmark.node.ListItem
import org.commonmark.node.Node
import org.commonmark.node.OrderedList
import io.noties.markwon.core.CoreProps
import io.noties.markwon.MarkwonVisitor

/**
 * [org.commonmark.node.ListItem] handling
 *
 */
class ListItemNodeVisitor : MarkwonVisitor.NodeVisitor<ListItem> {

    private fun listLevel(node: Node): Int {
        var level = 0
        var parent = node.parent
        while (parent != null) {
            if (parent is ListItem) {
                ++level
            }
            parent = parent.parent
        }
        return level
    }

    override fun visit(visitor: MarkwonVisitor, listItemNode: ListItem) {
        // first we check if it's a list item of ordered or of bullet item
        // this concrete impl will handle only presence of OrderedList parent
        // to decide if we should track number of list item
        visitor.blockStart(listItemNode)
        val length = visitor.length()
        // shall we check here that we actually have parent as OrderedList?
        visitor.visitChildren(listItemNode)
        val listParent = listItemNode.parent
        if (listParent is OrderedList) {
            val number = listParent.startNumber
            // ordered list item
            CoreProps.LIST_ITEM_TYPE.set(visitor.renderProps(), CoreProps.ListItemType.ORDERED)
            CoreProps.ORDERED_LIST_ITEM_NUMBER.set(visitor.renderProps(), number)
            // increment number for next iteration if this element is ordered
            listParent.setStartNumber(listParent.startNumber + 1)
        } else {
            CoreProps.LIST_ITEM_TYPE.set(visitor.renderProps(), CoreProps.ListItemType.BULLET)
            // not an ordered item -> bullet
            // provide level of list
            CoreProps.BULLET_LIST_ITEM_LEVEL.set(visitor.renderProps(), listLevel(listItemNode))
        }
        visitor.setSpansForNode(listItemNode, length)
        visitor.blockEnd(listItemNode)
    }
}
