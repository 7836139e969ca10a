/*
 * Wraps one nullable process string, which Gson reads and writes under "process". Its equals,
 * hashCode and toString mirror data-class behaviour, but they first let PatchProxy answer when
 * changeQuickRedirect is set.
 */
package com.netease.gl.sandbox.log

import com.google.gson.annotations.SerializedName
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class FebaseCrashContentTag (
        @SerializedName("process")
        var process : String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 82859,
                    arrayOf<Class<*>>(Any::class.java), Boolean::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
        }

        // The identity check short-circuits before the type test. Any object that is not a
        // FebaseCrashContentTag, including null, is unequal.
        if (this === other) return true
        if (other !is FebaseCrashContentTag) return false
        return this.process == other.process
    }

    override fun hashCode(): Int {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 82858,
                    arrayOf<Class<*>>() as Array<Class<*>>, Int::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Int
            }
        }
        // Equal process strings give equal hashes. A null process gives 0, which matches equals
        // treating two nulls as equal.
        return process?.hashCode() ?: 0
    }

    override fun toString(): String {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 82857,
                    arrayOf<Class<*>>() as Array<Class<*>>, String::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
        }
        return Util.d("") + process + ")"
    }
    companion object {
        /**
         * Shared by every instance and left null here, so all three methods run their own bodies
         * until something assigns a redirect.
         */
        @JvmField
var changeQuickRedirect : com.meituan.robust.ChangeQuickRedirect? = null}
}
