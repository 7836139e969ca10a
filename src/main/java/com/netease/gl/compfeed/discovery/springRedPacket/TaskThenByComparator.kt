/*
 * Wraps another comparator and breaks its ties with the isTop flag. Only that fallback step casts
 * the arguments to ITask, so the wrapped comparator decides first.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import com.netease.gl.serviceact.bean.act.immerse.ITask
import java.util.Comparator

class TaskThenByComparator<T>(private val comparator: Comparator<T>) : Comparator<T> {
    override fun compare(p0: T, p1: T): Int {
        val result = comparator.compare(p0, p1)
        return if (result != 0) {
            result
        } else {
            // Top tasks come first.
            compareValues(if ((p0 as ITask).isTop) 1 else 2, if ((p1 as ITask).isTop) 1 else 2)
        }
    }
}
