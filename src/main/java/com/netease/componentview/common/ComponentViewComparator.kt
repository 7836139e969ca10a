/*
 * Orders component views by descending priority(), with nulls ahead of non-nulls; priorities 5 and
 * 2 give -1, so the 5 sorts first.
 */
package com.netease.componentview.common

import com.netease.componentview.base.IComponentView

class ComponentViewComparator : Comparator<IComponentView<*, *>> {
    override fun compare(o1: IComponentView<*, *>?, o2: IComponentView<*, *>?): Int {
        return if (o1 == null) {
            -1
        } else if (o2 == null) {
            1
        } else {
            val result = o1.priority() - o2.priority()
            when {
                result > 0 -> -1
                result == 0 -> 0
                else -> 1
            }
        }
    }
}
