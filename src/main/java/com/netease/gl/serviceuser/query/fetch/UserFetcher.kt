/*
 * Fetches UserInfo for a uid set in batches and reads each record's uid as its id. The public get
 * splits the set into chunks and calls the private get once per chunk, each call running its
 * request on the IO scheduler. It then blocks the calling thread until every request finishes and
 * flattens the protos into one list. A supported PatchProxy result replaces each body.
 */
package com.netease.gl.serviceuser.query.fetch

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceuser.proto.GetUserInfosProto
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.gl.serviceuser.query.strategy.QueryPeriod
import com.netease.gl.serviceuser.repo.UInfoRepo
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.schedulers.Schedulers

class UserFetcher : IFetcher {
    override fun get(uidSet: Set<Any?>?, strategy: QueryPeriod): List<Any?>? {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(uidSet, strategy), this, changeQuickRedirect, false, 124391, arrayOf(Set::class.java, QueryPeriod::class.java), List::class.java)
        return if (patchResult.isSupported) {
            patchResult.result as List<Any?>?
        } else {
            val uInfoRepo = RepoHelper.getUInfoRepo()
            //每次请求最多30个
            uInfoRepo?.let {
                // Null or empty input returns null without any request, and so does a missing
                // repository. Example: 65 uids become chunks of 30, 30 and 5, giving three
                // requests with at most 10 running at once. Results come back in completion order,
                // not chunk order.
                if (uidSet.isNullOrEmpty()) null
                else
                    Observable.fromArray(*uidSet.chunked(30).toTypedArray())
                        .flatMap<GetUserInfosProto>({ list: List<Any?> -> get(uInfoRepo, list) }, false, 10)
                        .toList()
                        .blockingGet()
                        .mapNotNull { it?.userInfos?.toList() }
                        .flatten()
            }
        }
    }

    private fun get(repo: UInfoRepo, list: List<Any?>): ObservableSource<GetUserInfosProto> {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(repo, list), null, changeQuickRedirect, true, 124394, arrayOf(UInfoRepo::class.java, List::class.java), ObservableSource::class.java)
        return if (patchResult.isSupported) {
            patchResult.result as ObservableSource<GetUserInfosProto>
        } else Observable.just(list).subscribeOn(Schedulers.io()).map {
            repo.executeGetUserInfosProto(it as List<String>)
        }
    }

    fun getId(model: UserInfo?): String? {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(model), this, changeQuickRedirect, false, 124392, arrayOf(UserInfo::class.java), String::class.java)
        return if (patchResult.isSupported) {
            patchResult.result as String?
        } else model?.uid
    }

    override fun getId(o: Any?): String? {
        val patchResult = PatchProxy.proxy(arrayOf<Any?>(o), this, changeQuickRedirect, false, 124395, arrayOf(Any::class.java), String::class.java)
        return if (patchResult.isSupported) {
            patchResult.result as String?
        } else getId(o as UserInfo?)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
