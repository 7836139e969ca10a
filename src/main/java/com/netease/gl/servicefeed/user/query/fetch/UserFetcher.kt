/*
 * Fetches UserInfo records for a set of uids through the user-info repository. It splits the set
 * into batches of at most 30 and merges the batch replies into one flat list. getId returns each
 * record's uid as its key. Both methods defer to the Robust patch proxy first and fall back to
 * their own bodies only when it reports no support.
 */
package com.netease.gl.servicefeed.user.query.fetch

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.user.proto.GetUserInfosProto
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.gl.servicefeed.user.query.strategy.QueryPeriod
import com.netease.gl.serviceuser.repo.UInfoRepo
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

class UserFetcher : IFetcher<UserInfo> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun get(uidSet: Set<String>?, strategy: QueryPeriod): List<UserInfo>? {
        // Robust hot-patch dispatch
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(uidSet, strategy), this, changeQuickRedirect, false, 94916,
            arrayOf<Class<*>>(Set::class.java, QueryPeriod::class.java), List::class.java
        )
        if (proxyResult.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return proxyResult.result as List<UserInfo>?
        }
        // Stays null, not an empty list, when the repository is missing or uidSet is null or
        // empty, so get returns null in those cases.
        var userInfos: List<UserInfo>? = null
        val uInfoRepo: UInfoRepo? = RepoHelper.getUInfoRepo()
        if (uInfoRepo != null && uidSet != null && uidSet.isNotEmpty()) {
            // Query the uids in chunks of 30, each chunk on a background scheduler, and block until all are done
            val uidPiece = uidSet.chunked(30)
            val rxPieceToUsers: MutableList<GetUserInfosProto?> =
                Observable.V(*uidPiece.toTypedArray()).R({ uPiece: List<String> ->
                    Observable.e0(uPiece).G0(Schedulers.io()).f0 { uPk: List<String> ->
                        uInfoRepo.executeGetUserInfosProto(
                            uPk
                        )
                    }
                }, false, 10)
                    .R0().c()
            // Replies that are null or carry null userInfos are dropped and the rest are
            // concatenated. A batch without data therefore shortens the result instead of adding
            // nulls.
            userInfos = rxPieceToUsers.mapNotNull { it?.userInfos?.toList() }.flatten()
        }

        return userInfos
    }

    override fun getId(model: UserInfo?): String? {
        // Robust hot-patch dispatch
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(model), this, changeQuickRedirect, false, 94917,
            arrayOf<Class<*>>(UserInfo::class.java), String::class.java
        )
        if (proxyResult.isSupported) {
            return proxyResult.result as String?
        }
        // A null model yields null; otherwise the record's uid is its id.
        if (model != null) {
            return model.getUid()
        } else {
            return null
        }
    }
}
