/*
 * Orders Task objects by ascending priority difference, giving the same order as PqComparator
 * unless a PatchProxy redirect supplies the result. For example, priorities 10 and 3 give 7, so
 * the task with priority 3 sorts first.
 */
package com.netease.gl.service.base.dialogqueue

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.dialogqueue.DialogQueueOwner.Task
import java.util.Comparator

internal object RetainPqComparator : Comparator<Task> {
    override fun compare(t1: Task, t2: Task): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(t1, t2), this, changeQuickRedirect, false, 75130, arrayOf<Class<*>>(Task::class.java, Task::class.java), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        return t1.priority - t2.priority
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
