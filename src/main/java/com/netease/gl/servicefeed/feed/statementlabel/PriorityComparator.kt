package com.netease.gl.servicefeed.feed.statementlabel

import java.util.Comparator

// Orders items by descending priority.
internal class PriorityComparator<T> : Comparator<StatementLabelItem> {
    override fun compare(p0: StatementLabelItem, p1: StatementLabelItem): Int {
        // p1 is passed before p0, which inverts the order compareValues gives.
        return compareValues(p1.priority, p0.priority)
    }
}
