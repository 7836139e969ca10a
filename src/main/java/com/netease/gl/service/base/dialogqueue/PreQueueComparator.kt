/*
 * Compares two values as Task objects by ascending priority, unless a PatchProxy redirect returns
 * its own result first.
 */
package com.netease.gl.service.base.dialogqueue

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.Comparator

class PreQueueComparator : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(o1, o2), this, changeQuickRedirect, false, 75119, arrayOf<Class<*>>(Any::class.java, Any::class.java), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        }
        // compareTo returns -1, 0 or 1; for priorities 4 and 9 it gives -1, so 4 sorts first. A
        // null or non-Task argument makes the cast throw.
        return (o1 as DialogQueueOwner.Task).priority.compareTo((o2 as DialogQueueOwner.Task).priority)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
