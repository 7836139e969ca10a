/*
 * Last tie-breaker in the chain, ranking welfare tasks by kind: role binding, then daily, weekly,
 * monthly. Non-welfare tasks, and welfare tasks of none of these kinds, share rank 5.
 */
package com.netease.gl.compfeed.immerseVideo.viewmodel

import com.netease.gl.serviceact.bean.act.immerse.ITask

class TaskThenBy3(private val previous: Comparator<Any?>) : Comparator<Any?> {
    override fun compare(vo1: Any?, vo2: Any?): Int {
        fun getIndex(task: ITask): Int {
            // The first matching branch wins, so a welfare task that is both a bind-role task and
            // a day task ranks 1.
            return when {
                task.isFromWelfare() && task.isBindRoleTask() -> 1
                task.isFromWelfare() && task.isDayTask() -> 2
                task.isFromWelfare() && task.isWeekTask() -> 3
                task.isFromWelfare() && task.isMonthTask() -> 4
                else -> 5
            }
        }

        // The local helper only runs when previous reports a tie.
        val previousCompare = previous.compare(vo1, vo2)
        return if (previousCompare == 0) {
            val a: Int = getIndex(vo1 as ITask)
            val b: Int = getIndex(vo2 as ITask)
            compareValues(a, b)
        } else {
            previousCompare
        }
    }
}
