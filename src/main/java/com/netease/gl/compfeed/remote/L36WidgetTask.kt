/*
 * Holds one remote widget task as three nullable strings and two counts, with equality, hashing
 * and text form all built from those five fields. Each override first offers its call to the
 * Robust PatchProxy and returns the patched result when supported.
 */
package com.netease.gl.compfeed.remote

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

/**
 * Remote widget related data tasks.
 */
data class L36WidgetTask(
    var taskType: String?,
    var taskIcon: String?,
    var taskName: String?,
    var completedTaskNum: Int,
    var total: Int
) {

    /**
     * While this Robust field is null, every override runs its own body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(other), this, changeQuickRedirect, false, 66341,
            arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) return result.result as Boolean
        if (this === other) return true
        return other is L36WidgetTask
                && taskType == other.taskType
                && taskIcon == other.taskIcon
                && taskName == other.taskName
                && completedTaskNum == other.completedTaskNum
                && total == other.total
    }

    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 66340,
            arrayOf<Class<*>>(), Int::class.javaPrimitiveType
        )
        if (result.isSupported) return result.result as Int
        // Powers of 31 down to 1 weight the fields in equals order, null strings count as 0 and an
        // Int hashes to itself; all strings null with 2 of 5 done gives 31*2+5 = 67. Overflow
        // wraps.
        return 31 * 31 * 31 * 31 * (taskType?.hashCode() ?: 0) + 31 * 31 * 31 * (taskIcon?.hashCode() ?: 0) +
                31 * 31 * (taskName?.hashCode() ?: 0) + 31 * completedTaskNum.hashCode() + total.hashCode()
    }

    override fun toString(): String {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 66339,
            arrayOf<Class<*>>(), String::class.java
        )
        if (result.isSupported) return result.result as String
        // Null strings print as null; the counts print as decimal numbers.
        return Util.d("") + taskType + Util.d("") + taskIcon + Util.d("") + taskName +
                Util.d("") + completedTaskNum + Util.d("") + total + ")"
    }

}
