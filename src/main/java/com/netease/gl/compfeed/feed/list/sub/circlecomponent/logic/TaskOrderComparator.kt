/*
 * Orders the holder's video daily-duration task wrappers ascending by the taskOrder in each
 * wrapper's sub-config extension, so a taskOrder of 1 sorts before 3.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.ComponentWelfareVideoDailyDurationTaskHolder

import java.util.Comparator

class TaskOrderComparator<T> : Comparator<ComponentWelfareVideoDailyDurationTaskHolder.TaskWrapper> {
    override fun compare(o1: ComponentWelfareVideoDailyDurationTaskHolder.TaskWrapper, o2: ComponentWelfareVideoDailyDurationTaskHolder.TaskWrapper): Int {
        return compareValues(o1.subConfigExt.taskOrder, o2.subConfigExt.taskOrder)
    }
}
