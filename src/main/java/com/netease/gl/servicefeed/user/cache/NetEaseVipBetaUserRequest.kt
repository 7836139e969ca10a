/*
 * Builds the Observable that answers the beta-user question for one square by mapping the
 * repository's blacklist request through NetEaseVipBetaUserMapper. Before it is returned, the
 * Observable is recorded in NeteaseVipCache.reqIsBlackMap under the squareId.
 */
package com.netease.gl.servicefeed.user.cache

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.helper.RepoHelper
import nc.Function0
import io.reactivex.Observable

internal class NetEaseVipBetaUserRequest(private val squareId: String?) : Function0<Observable<Boolean>> {
    override fun invoke(): Observable<Boolean> {
        val redirect = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 94268, arrayOf<Class<*>>(), Observable::class.java)
        if (redirect.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return redirect.result as Observable<Boolean>
        }
        // Falls back to a non-blacklisted result when the repository or its request is missing
        val observable = RepoHelper.getUInfoRepo()?.getNeteaseVipIsBlack(squareId)?.map(NetEaseVipBetaUserMapper<Any?, Any?>(squareId)) ?: Observable.just(false)
        // The entry is stored even for the Observable.just(false) fallback. A repeated call with
        // the same id replaces the earlier entry.
        NeteaseVipCache.reqIsBlackMap.put(squareId, observable)
        return observable
    }

    companion object {
        // Hot-patch redirect, set by Robust
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
