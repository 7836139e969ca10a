/*
 * Wraps a previous comparator and, only when it reports a tie, puts tasks whose isTop() is true
 * ahead of the rest.
 */
package com.netease.gl.compfeed.immerseVideo.viewmodel

import com.netease.gl.serviceact.bean.act.immerse.ITask

class TaskThenBy1(private val previous: Comparator<Any?>) : Comparator<Any?> {
    override fun compare(vo1: Any?, vo2: Any?): Int {
        val previousCompare = previous.compare(vo1, vo2)
        // Any nonzero result from previous wins, so pinning only reorders tasks that share an
        // earlier rank.
        return if (previousCompare == 0) {
            val a: Int = if (((vo1 as ITask)).isTop()) {
                1
            } else {
                2
            }
            val b: Int = if (((vo2 as ITask)).isTop()) {
                1
            } else {
                2
            }
            compareValues(a, b)
        } else {
            previousCompare
        }
    }
}
