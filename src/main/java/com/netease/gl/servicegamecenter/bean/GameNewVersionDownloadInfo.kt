/*
 * Holds three nullable identifiers that Gson fills from the JSON keys named in the annotations.
 * Its equals, hashCode and toString each first hand control to Robust's PatchProxy, passing the
 * shared changeQuickRedirect. When a patch answers, its result is returned; otherwise the
 * field-based logic below runs. Equality and hashing both use all three fields, so the two stay
 * consistent.
 */
package com.netease.gl.servicegamecenter.bean

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

data class GameNewVersionDownloadInfo(
    @SerializedName("bookUniqueId")
    val bookUniqueId: String?,
    @SerializedName("squareId")
    val squareId: String?,
    @SerializedName("gameDownloadChannel")
    val gameDownloadChannel: String?
) {
    /**
     * Shared by every instance and left null here; each override below passes it to PatchProxy to
     * learn whether a patch takes over.
     */
    companion object {
        // Robust hotfix hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun equals(other: Any?): Boolean {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf(other), this, changeQuickRedirect, false, 107635,
            arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType
        )
        // A supported result skips the built-in comparison entirely, so a patch must return a
        // Boolean or this cast throws.
        if (proxyResult.isSupported) return proxyResult.result as Boolean
        if (this === other) return true
        if (other !is GameNewVersionDownloadInfo) return false

        // Kotlin == on nullable Strings is null-safe, so two instances whose fields are all null
        // compare equal.
        return this.bookUniqueId == other.bookUniqueId &&
                this.squareId == other.squareId &&
                this.gameDownloadChannel == other.gameDownloadChannel
    }

    override fun hashCode(): Int {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 107634,
            arrayOf<Class<*>>(), Int::class.javaPrimitiveType
        )
        return if (proxyResult.isSupported) proxyResult.result as Int
        else {
            // Null fields count as 0, then each step multiplies by 31 and adds the next field's
            // hash; with all three null the hash is 0.
            var result = bookUniqueId?.hashCode() ?: 0
            result = 31 * result + (squareId?.hashCode() ?: 0)
            result = 31 * result + (gameDownloadChannel?.hashCode() ?: 0)
            result
        }
    }

    override fun toString(): String {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 107633,
            arrayOf<Class<*>>(), String::class.java
        )
        if (proxyResult.isSupported) return proxyResult.result as String
        return Util.d("") +
                bookUniqueId +
                Util.d("") + squareId + Util.d("") +
                gameDownloadChannel + ")"
    }
}
