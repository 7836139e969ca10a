/*
 * Carries a community id, exposed as squareId, and a URL, both nullable and mapped by Gson from
 * JSON. equals, hashCode and toString first defer to a Robust patch through PatchProxy, then fall
 * back to comparing, hashing or printing the two fields.
 */
package com.netease.gl.servicegamecenter.bean

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

/**
 * Both properties are var, so changing one after the object sits in a hash-based collection
 * changes its hash and the collection may no longer find it.
 */
data class OtherInfo(
    @SerializedName("community_id")
    var squareId: String?,
    @SerializedName("url")
    var url: String?
) {
    companion object {
        // Robust hotfix hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(other), this, changeQuickRedirect, false, 107663,
            arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType
        )
        // When a patch supports this call its Boolean is returned and the field comparison below
        // never runs.
        if (proxyResult.isSupported) return proxyResult.result as Boolean
        if (this === other) return true
        if (other !is OtherInfo) return false

        return this.squareId == other.squareId &&
                this.url == other.url
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 107662,
            arrayOf<Class<*>>(), Int::class.javaPrimitiveType
        )
        return if (proxyResult.isSupported) proxyResult.result as Int
        else {
            // Example: squareId null and url null give 0; only url set gives 31*0 +
            // url.hashCode(), which is just the url's hash.
            var result = squareId?.hashCode() ?: 0
            result = 31 * result + (url?.hashCode() ?: 0)
            result
        }
    }

    override fun toString(): String {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 107661,
            arrayOf<Class<*>>(), String::class.java
        )
        if (proxyResult.isSupported) return proxyResult.result as String
        return Util.d("") + squareId + Util.d("") + url + ")"
    }
}
