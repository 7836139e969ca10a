/*
 * Sorts tasks by the given comparator first and breaks its ties by ascending taskOrder, so tied
 * tasks with orders 3 and 1 put 1 first.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import com.netease.gl.serviceact.bean.act.immerse.ITask as ActTask

class TaskOrderComparator(
    private val thenBy: Comparator<ActTask>
) : Comparator<ActTask> {
    override fun compare(o1: ActTask, o2: ActTask): Int {
        val c = thenBy.compare(o1, o2)
        return if (c == 0) {
            compareValues(
                o1.taskOrder,
                o2.taskOrder
            )
        } else {
            c
        }
    }
}
