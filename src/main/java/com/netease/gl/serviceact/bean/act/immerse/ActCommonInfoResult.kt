/*
 * Holds an activity's id, the id of its next painted-egg task and its task list, with equality,
 * hashing and text form written out by hand rather than generated. Each of the three methods first
 * hands its call to Robust's PatchProxy together with the shared changeQuickRedirect hook, and
 * returns the patch's result when isSupported is true. Only when no patch applies does it run the
 * field-based logic below.
 */
package com.netease.gl.serviceact.bean.act.immerse

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

data class ActCommonInfoResult(val actId: String?,
                               val nextPaintedEggTaskId: String?,
                               val taskList: List<ActTaskInfo>?) {
    override fun equals(other: Any?): Boolean {
        // Each method passes its own numeric id plus its parameter and return types, so a patch
        // can replace just this method.
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf(other),
            this, changeQuickRedirect,
             false, 99917, arrayOf<Class<*>>(Any::class.java), java.lang.Boolean.TYPE)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        if (this === other) return true
        if (other !is ActCommonInfoResult) return false
        // taskList uses List equality, element by element, so ActTaskInfo's own equals decides it;
        // two null lists count as equal.
        return actId == other.actId && nextPaintedEggTaskId == other.nextPaintedEggTaskId && taskList == other.taskList
    }

    override fun hashCode(): Int {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(),
            this, changeQuickRedirect,
             false, 99916, arrayOf<Class<*>>(), Integer.TYPE)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // Null fields add 0. For example, actId "a" (hash 97) with both other fields null gives
        // 97, then 3007, then 93217.
        var result = actId?.hashCode() ?: 0
        result = 31 * result + (nextPaintedEggTaskId?.hashCode() ?: 0)
        result = 31 * result + (taskList?.hashCode() ?: 0)
        return result
    }

     override fun toString(): String {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 99915, arrayOf<Class<*>>(), String::class.java)
        // Null fields are appended as the text null, and the result always ends with ")".
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as String
        } else Util.d("") + actId + Util.d("") + nextPaintedEggTaskId + Util.d("") + taskList + ")"
    }

companion object {
            // Set by the Robust hot-patch runtime
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
}
