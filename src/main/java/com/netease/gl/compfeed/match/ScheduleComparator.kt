/*
 * Orders SortData ascending by timeDifference for schedule selection. Two null entries compare as
 * equal.
 */
package com.netease.gl.compfeed.match

import com.netease.gl.compfeed.match.MatchSubjectHeaderLayout.SortData

import java.util.Comparator

class ScheduleComparator : Comparator<SortData> {
    override fun compare(o1: SortData?, o2: SortData?): Int {
        if (o1 != null && o2 != null) {
            return if (o1.timeDifference > o2.timeDifference) 1 else -1
        }
        return 0
    }
}
