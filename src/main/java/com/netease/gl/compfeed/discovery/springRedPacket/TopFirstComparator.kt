/*
 * Sorts tasks by the given comparator and, only on a tie, puts isTop tasks first by mapping top to
 * 1 and the rest to 2.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import com.netease.gl.serviceact.bean.act.immerse.ITask as ActTask

class TopFirstComparator(
    private val thenBy: Comparator<ActTask>
) : Comparator<ActTask> {
    override fun compare(o1: ActTask, o2: ActTask): Int {
        val c = thenBy.compare(o1, o2)
        return if (c == 0) {
            compareValues(
                if (o1.isTop) 1 else 2,
                if (o2.isTop) 1 else 2
            )
        } else {
            c
        }
    }
}
