/*
 * Fetches IM user records by uid from the repository and reads each record's account as its id.
 * The untyped getId casts to NimUserInfo and delegates to the typed overload. A supported
 * PatchProxy result replaces each body.
 */
package com.netease.gl.serviceuser.query.fetch

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceuser.query.strategy.QueryPeriod

class IMUserFetcher : IFetcher {
    override fun get(uidSet: Set<Any?>?, strategy: QueryPeriod): List<Any?>? {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(uidSet, strategy), this, changeQuickRedirect, false, 124388, arrayOf(Set::class.java, QueryPeriod::class.java), List::class.java)
        return if (patchResult.isSupported) {
            patchResult.result as List<Any?>?
        } else RepoHelper.getUInfoRepo()?.queryNimUserInfoByUids(uidSet as Set<String>?, strategy != QueryPeriod.NONE)
    }

    fun getId(model: NimUserInfo?): String? {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(model), this, changeQuickRedirect, false, 124389, arrayOf(NimUserInfo::class.java), String::class.java)
        return if (patchResult.isSupported) {
            patchResult.result as String?
        } else model?.account
    }

    override fun getId(o: Any?): String? {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(o), this, changeQuickRedirect, false, 124390, arrayOf(Any::class.java), String::class.java)
        return if (patchResult.isSupported) {
            patchResult.result as String?
        } else getId(o as NimUserInfo?)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
