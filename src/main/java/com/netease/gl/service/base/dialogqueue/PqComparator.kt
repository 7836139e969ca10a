/*
 * Orders Task objects by ascending priority by subtracting their priorities, unless a PatchProxy
 * redirect supplies the result. For example, priorities 2 and 7 give 2 - 7 = -5, so the task with
 * priority 2 sorts first.
 */
package com.netease.gl.service.base.dialogqueue

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.dialogqueue.DialogQueueOwner.Task
import java.util.Comparator

internal object PqComparator : Comparator<Task> {
    override fun compare(o1: Task, o2: Task): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(o1, o2), this, changeQuickRedirect, false, 75128, arrayOf<Class<*>>(Task::class.java, Task::class.java), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        return o1.priority - o2.priority
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
