/*
 * Holds a response that pairs a list of favorite records with a list of user info entries; both
 * lists may be null and may contain null elements. equals, hashCode and toString each first
 * consult the Robust PatchProxy through the shared changeQuickRedirect field and return the
 * patched result when one is supported. Otherwise they compare, hash or print the two lists.
 */
package com.netease.gl.servicefeed.feed.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto
import com.netease.xcrash.Util

/**
 * @param favs 行为流
 * @param userInfos 用户信息
 */
data class FavToStreamResponse(
    val favs: List<FeedFavorite?>?, val userInfos: List<UserInfoPojoProto?>?
) {
    override fun equals(other: Any?): Boolean {
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(other), this, changeQuickRedirect, false, 104468, arrayOf<Class<*>>(
                Any::class.java
            ), Boolean::class.javaPrimitiveType
        )
        if (patch.isSupported) {
            return (patch.result as Boolean)
        }
        if (this === other) return true
        if (other !is FavToStreamResponse) return false
        // Lists compare by content, so two responses whose lists hold equal elements in the same
        // order are equal.
        return if (favs != other.favs) false else userInfos == other.userInfos
    }

    override fun hashCode(): Int {
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 104467, arrayOf<Class<*>>(), Int::class.javaPrimitiveType
        )
        if (patch.isSupported) {
            return (patch.result as Int)
        }
        // A null list hashes to 0, consistent with equals, where two null lists count as equal.
        var result: Int = if (favs == null) 0 else favs.hashCode()
        // Multiplying by 31 makes field order matter: a favs hash of 1 and a userInfos hash of 2
        // give 33, while the swapped values give 63.
        result = 31 * result + if (userInfos == null) 0 else userInfos.hashCode()
        return result
    }

    override fun toString(): String {
        val patch: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 104466, arrayOf<Class<*>>(), String::class.java
        )
        return if (patch.isSupported) {
            (patch.result as String)
        } else Util.d("") + favs + Util.d("") + userInfos + ")"
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
