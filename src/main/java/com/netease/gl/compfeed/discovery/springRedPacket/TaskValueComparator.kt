/*
 * Sorts tasks by ascending taskTotalValues, so the smaller total comes first.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import com.netease.gl.serviceact.bean.act.immerse.ITask as ActTask

class TaskValueComparator : Comparator<ActTask> {
    override fun compare(o1: ActTask, o2: ActTask): Int {
        return compareValues(o1.taskTotalValues, o2.taskTotalValues)
    }
}
