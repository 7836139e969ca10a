package com.netease.gl.compfeed.discovery.springRedPacket

import com.netease.gl.serviceact.bean.act.immerse.ITask as ActTask

class TaskStatusComparator : Comparator<ActTask> {
    // Rank: completed but not acquired, then not completed, then acquired, then the rest
    override fun compare(o1: ActTask, o2: ActTask): Int {
        val v1 = if (o1.isTaskCompleted && !o1.isTaskAcquired) 1
        else if (!o1.isTaskCompleted) 2
        else if (o1.isTaskAcquired) 3
        else 4
        val v2 = if (o2.isTaskCompleted && !o2.isTaskAcquired) 1
        else if (!o2.isTaskCompleted) 2
        else if (o2.isTaskAcquired) 3
        else 4
        // Lower rank sorts first; equal ranks return 0 so a wrapping comparator can break the tie.
        return compareValues(v1, v2)
    }
}
