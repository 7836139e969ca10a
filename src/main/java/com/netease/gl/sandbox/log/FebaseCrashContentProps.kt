/*
 * Models three nullable strings that Gson serializes under "type", "message" and "searchTags". Its
 * hand-written equals, hashCode and toString each defer to an installed patch redirect first.
 */
package com.netease.gl.sandbox.log

import com.google.gson.annotations.SerializedName
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

data class FebaseCrashContentProps (
        @SerializedName("type")
        var type : String? = null,
        @SerializedName("message")
        var message : String? = null,
        @SerializedName("searchTags")
        var searchTags : String? = null
) {
    override fun equals(other: Any?): Boolean {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 82854,
                    arrayOf<Class<*>>(Any::class.java), Boolean::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
        }

        // Fields are compared in the order type, message, searchTags, stopping at the first
        // mismatch. A null field equals only a null field.
        if (this === other) return true
        if (other !is FebaseCrashContentProps) return false
        if (this.type != other.type) return false
        if (this.message != other.message) return false
        return this.searchTags == other.searchTags
    }

    override fun hashCode(): Int {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 82853,
                    arrayOf<Class<*>>() as Array<Class<*>>, Int::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Int
            }
        }

        // This combines the fields with a multiplier of 31 and counts null fields as 0. For
        // example, all three null gives 31*(31*0+0)+0 = 0. Int overflow wraps silently.
        var result = type?.hashCode() ?: 0
        result = 31 * result + (message?.hashCode() ?: 0)
        result = 31 * result + (searchTags?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        if (changeQuickRedirect != null) {
            val patchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 82852,
                    arrayOf<Class<*>>() as Array<Class<*>>, String::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
        }

        // Each field is preceded by a string returned by Util.d, and a closing parenthesis is
        // appended. Null fields appear as the text "null".
        return Util.d("") + type + Util.d("") + message + Util.d("") + searchTags + ")"
    }
    companion object {
        @JvmField
        var changeQuickRedirect : com.meituan.robust.ChangeQuickRedirect? = null
    }
}
