/*
 * Pairs a page URL with a source object of any type. Equality and hashing cover both values, so
 * instances can be compared or used as keys. Each override lets PatchProxy answer first.
 */
package com.netease.gl.serviceh5.webview.floating.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class WebFloatingWrapperData(val webUrl: String?, val sourceData: Any?) {
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 112905, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (this === other) return true
        if (other !is WebFloatingWrapperData) return false
        // == on nullable values is null-safe, so two wrappers with both fields null are equal.
        return webUrl == other.webUrl && sourceData == other.sourceData
    }

    override fun hashCode(): Int {
        val patchResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 112904, arrayOf(), Int::class.javaPrimitiveType)
        if (patchResult.isSupported) {
            return patchResult.result as Int
        }
        // Null fields hash as 0, which keeps hashing consistent with equals. For example, webUrl
        // null and sourceData null give 31*0+0 = 0.
        var result = webUrl?.hashCode() ?: 0
        result = 31 * result + (sourceData?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 112903, arrayOf(), String::class.java)
        if (result.isSupported) {
            return result.result as String
        }
        // Joins webUrl and sourceData between strings from Util.d and ends with ")".
        return Util.d("") + webUrl + Util.d("") + sourceData + ")"
    }

    companion object {
        // Hot-patch redirect, set by the Robust runtime.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
