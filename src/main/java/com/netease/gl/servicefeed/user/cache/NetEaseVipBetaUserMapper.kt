/*
 * Turns a blacklist lookup reply into a Boolean for one square id. On a successful reply, the flag
 * is true unless the reply marks the user as blacklisted. The flag is then stored in
 * NeteaseVipCache.isVipMap and written as a user setting. On a failed reply, it returns
 * NeteaseVipCache.getSpNeteaseVipUser for that id instead.
 */
package com.netease.gl.servicefeed.user.cache

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.user.proto.neteasevip.NeteaseVipIsBlackProto
import com.netease.xcrash.Util
import io.reactivex.functions.Function

internal class NetEaseVipBetaUserMapper<T, R>(private val squareId: String?) : Function<NeteaseVipIsBlackProto, Boolean> {
    override fun apply(proto: NeteaseVipIsBlackProto): Boolean {
        val redirect = PatchProxy.proxy(arrayOf<Any?>(proto), this, changeQuickRedirect, false, 94270, arrayOf<Class<*>>(NeteaseVipIsBlackProto::class.java), Boolean::class.javaObjectType)
        if (redirect.isSupported) {
            return redirect.result as Boolean
        }
        return if (proto.result.isSuccess) {
            // The setting key is built by formatting the squareId into a stored format string.
            val none = java.lang.String.format(Util.d(""), squareId)
            // A missing blackResult or a null ifInBlackList counts as not blacklisted, so the flag
            // becomes true.
            val isNotNetEaseVipBetaUser = !(proto.blackResult?.ifInBlackList ?: false)
            NeteaseVipCache.isVipMap[squareId] = isNotNetEaseVipBetaUser
            // The stored value is one of two strings, chosen by the flag.
            RepoHelper.getUInfoRepo().updateSetting(none, if (isNotNetEaseVipBetaUser) Util.d("") else Util.d(""))
            isNotNetEaseVipBetaUser
        } else {
            NeteaseVipCache.getSpNeteaseVipUser(squareId)
        }
    }

    companion object {
        // Hot-patch redirect, set by Robust
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
