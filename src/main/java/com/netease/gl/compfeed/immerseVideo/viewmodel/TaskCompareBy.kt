/*
 * Ranks tasks by status for the base of a comparator chain: completed but not yet acquired first,
 * then unfinished, then completed and acquired. The TaskThenBy wrappers only break its ties.
 */
package com.netease.gl.compfeed.immerseVideo.viewmodel

import com.netease.gl.serviceact.bean.act.immerse.ITask

class TaskCompareBy() : Comparator<Any?> {
    override fun compare(vo1: Any?, vo2: Any?): Int {
        // Both arguments must be ITask or the cast throws; lower rank sorts first, since
        // compareValues orders ascending.
        val a: Int =
            if (((vo1 as ITask).isTaskCompleted() && !vo1.isTaskAcquired())) {
                1
            } else if (!vo1.isTaskCompleted()) {
                2
            } else if (vo1.isTaskAcquired()) {
                3
            } else {
                4
            }
        val b: Int =
            if (((vo2 as ITask).isTaskCompleted() && !vo2.isTaskAcquired())) {
                1
            } else if (!vo2.isTaskCompleted()) {
                2
            } else if (vo2.isTaskAcquired()) {
                3
            } else {
                4
            }
        return compareValues(a, b)
    }
}
