/*
 * Adds a tie-breaker on task source after a previous comparator: welfare tasks first, then
 * activity tasks, then everything else.
 */
package com.netease.gl.compfeed.immerseVideo.viewmodel

import com.netease.gl.serviceact.bean.act.immerse.ITask

class TaskThenBy2(private val previous: Comparator<Any?>) : Comparator<Any?> {
    override fun compare(vo1: Any?, vo2: Any?): Int {
        val previousCompare = previous.compare(vo1, vo2)
        return if (previousCompare == 0) {
            // Welfare is checked first, so a task reporting both sources ranks 1; e.g. a welfare
            // task against an activity task gives compareValues(1, 2), which is negative.
            val a: Int = if (((vo1 as ITask)).isFromWelfare()) {
                1
            } else if (vo1.isFromActivity()) {
                2
            } else {
                3
            }
            val b: Int = if (((vo2 as ITask)).isFromWelfare()) {
                1
            } else if (vo2.isFromActivity()) {
                2
            } else {
                3
            }
            compareValues(a, b)
        } else {
            previousCompare
        }
    }
}
