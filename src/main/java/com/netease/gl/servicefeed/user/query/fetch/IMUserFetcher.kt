/*
 * Adapts the user-info repository to the IFetcher contract for NimUserInfo records. get forwards a
 * uid set to the repository's NIM query, and getId gives a record's key, its account. Each method
 * first offers its call to the Robust patch proxy and runs its own body only when no patch reports
 * support.
 */
package com.netease.gl.servicefeed.user.query.fetch

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.user.query.strategy.QueryPeriod
import com.netease.gl.serviceuser.repo.UInfoRepo

class IMUserFetcher : IFetcher<NimUserInfo> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun get(uidSet: Set<String>?, strategy: QueryPeriod): List<NimUserInfo>? {
        // Robust hot-patch dispatch
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(uidSet, strategy), this, changeQuickRedirect, false, 94913,
            arrayOf<Class<*>>(Set::class.java, QueryPeriod::class.java), List::class.java
        )
        if (proxyResult.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return proxyResult.result as List<NimUserInfo>?
        }
        // The repository is looked up on every call. When RepoHelper yields none, the ?. call
        // makes get return null rather than an empty list.
        val uInfoRepo: UInfoRepo? = RepoHelper.getUInfoRepo()
        // The second argument is true for every QueryPeriod except NONE. uidSet is passed through
        // as given, even when null or empty.
        return uInfoRepo?.queryNimUserInfoByUids(uidSet, strategy != QueryPeriod.NONE)
    }

    override fun getId(model: NimUserInfo?): String? {
        // Robust hot-patch dispatch
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(model), this, changeQuickRedirect, false, 94914,
            arrayOf<Class<*>>(NimUserInfo::class.java), String::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as String?
        }
        // A null model yields null; otherwise the record's account is its id.
        if (model != null) {
            return model.getAccount()
        } else {
            return null
        }
    }
}
