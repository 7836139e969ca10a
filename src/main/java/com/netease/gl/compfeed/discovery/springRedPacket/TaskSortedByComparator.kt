/*
 * Orders tasks by ascending taskTotalValues using compareValues, after casting both arguments to
 * ITask.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import com.netease.gl.serviceact.bean.act.immerse.ITask
import java.util.Comparator

class TaskSortedByComparator<T> : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        return compareValues((p0 as ITask).taskTotalValues, (p1 as ITask).taskTotalValues)
    }
}
