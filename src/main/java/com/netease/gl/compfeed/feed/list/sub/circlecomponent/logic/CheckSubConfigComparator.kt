/*
 * Wraps another entity comparator and looks at weight only when the wrapped one reports a tie.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity

import java.util.Comparator

class CheckSubConfigComparator<T>(private val comparator: Comparator<CircleComponentEntity>) :
    Comparator<CircleComponentEntity> {
    override fun compare(o1: CircleComponentEntity, o2: CircleComponentEntity): Int {
        var re = comparator.compare(o1, o2)
        // For example, tied entities with weights 5 and 3 give compareValues(3, 5), which is
        // negative, so weight 5 sorts first.
        if (re == 0) {
            // Ties fall back to weight, highest first
            return compareValues(o2.weight, o1.weight)
        }
        return re
    }
}
