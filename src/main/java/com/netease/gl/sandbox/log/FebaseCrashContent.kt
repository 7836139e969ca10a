/*
 * Holds one nullable props object under the JSON key "props" and gives it value semantics. Its
 * equals, hashCode and toString each first offer the call to a patch redirect through PatchProxy,
 * and only then run their own code.
 */
package com.netease.gl.sandbox.log

import com.google.gson.annotations.SerializedName
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class FebaseCrashContent (
    @SerializedName("props")
    var props : FebaseCrashContentProps? = null
) {
    override fun equals(other: Any?): Boolean {
        // When changeQuickRedirect is non-null, PatchProxy.proxy gets the argument, the receiver,
        // and the expected parameter and return types. A supported result replaces this method's
        // own comparison.
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 82849,
                    arrayOf<Class<*>>(Any::class.java), Boolean::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
        }
        if (this === other) return true
        if (other !is FebaseCrashContent) return false
        return this.props == other.props
    }

    override fun hashCode(): Int {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 82848,
                    arrayOf<Class<*>>() as Array<Class<*>>, Int::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Int
            }
        }
        // Null props hashes to 0, so two instances with null props are equal and share a hash.
        return props?.hashCode() ?: 0
    }

    override fun toString(): String {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 82847,
                    arrayOf<Class<*>>() as Array<Class<*>>, String::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
        }
        return Util.d("") + props + ")"
    }
    companion object {
        @JvmField
var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null}
}
