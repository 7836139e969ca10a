/*
 * Orders PriorityLinearLayout.IndexInfo entries by priority from highest to lowest, by swapping
 * the compareValues operands.
 */
package com.netease.gl.ui.widget

class IndexInfoDescendingComparator<T> : Comparator<PriorityLinearLayout.IndexInfo> {
    override fun compare(
        o1: PriorityLinearLayout.IndexInfo,
        o2: PriorityLinearLayout.IndexInfo
    ): Int {
        // 调用升序排列的方法，实现降序排列
        return compareValues(o2.priority, o1.priority)
    }
}
