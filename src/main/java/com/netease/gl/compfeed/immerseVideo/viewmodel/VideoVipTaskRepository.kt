/*
 * Builds the VIP activity task list for a video as one Rx chain. It first loads the video's VIP
 * config, from cache or by query. It then turns that config into an activity id and an id list
 * through one of two login-gated beta-user checks. Finally it maps each id to an ActTaskInfo.
 * Logged-out or non-beta users get UNKNOWN results, which end as an empty task list rather than an
 * error.
 */
package com.netease.gl.compfeed.immerseVideo.viewmodel

import android.util.Pair
import io.reactivex.Observable
import io.reactivex.ObservableSource
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.discovery.vip.NeteaseVipVideoConfig
import com.netease.gl.compfeed.discovery.vip.helper.NeteaseVipVideoConfigCache
import com.netease.gl.compfeed.immerseVideo.model.ActInfoWrap
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

class VideoVipTaskRepository(private val viewModel: GLViewModel) {

    //选草 视频关联的会员活动id是否灰度隐藏。
    var hideVipForAbt = false
        private set

    fun queryNeteaseVipActTask(simpleId: String, myTask: Boolean, needBuy: Boolean, virtualLottery: Boolean):Observable<List<ITask>> {
        // Reset at the start of every query, so a previous video's value does not carry over.
        hideVipForAbt = false
        // needBuy decides whether a cached config may be used. myTask picks which of the two
        // beta-user checks runs.
        return queryNeteaseVipActConfig(simpleId, needBuy)
                .flatMap(io.reactivex.functions.Function<NeteaseVipVideoConfig, ObservableSource<GLResult<Pair<String, ActInfoWrap>>>>
                { if (myTask) queryPublishStreamVipActInfo(it,virtualLottery) else queryNeteaseVipActInfo(it,simpleId) })
                .flatMap(io.reactivex.functions.Function<GLResult<Pair<String, ActInfoWrap>>, ObservableSource<List<ITask>>> { result ->
                    return@Function if (result.isSuccess && result.specific != null) {
                        // On success each id becomes one task sharing the pair's activity id: two
                        // ids give two ActTaskInfo objects with the same first value.
                        val actInfo = result.specific!!.second
                        // A null wrap or a null id list yields an empty list instead of a crash.
                        val idList = actInfo?.asIdList ?: emptyList()
                        Observable.just(idList.map {
                            ActTaskInfo(result.specific!!.first, it)
                        })
                    } else {
                        // Non-success or null specific results become an empty list, while errors
                        // raised upstream still reach the subscriber.
                        Observable.just(emptyList<ITask>())
                    }
                })
    }

    private fun queryPublishStreamVipActInfo(
            actConfig: NeteaseVipVideoConfig
            , allowVirtualLottery: Boolean
    ): Observable<GLResult<Pair<String, ActInfoWrap>>> {
        val actId = Util.d("")
        val asIdStr = Util.d("")
        if (!RepoHelper.isLogined()) {
            return Observable.just(GLResult(GLProtoResult.UNKNOWN, Pair(actId, ActInfoWrap())))
        }
        // This beta check runs synchronously, unlike the lookup in queryNeteaseVipActInfo.
        val isNetEaseVipBetaUser = Sdks.serviceBaseSdk.netEaseVipBetaHelper().isNetEaseVipBetaUser()
        return if (isNetEaseVipBetaUser) {
            Observable.just(GLResult(GLProtoResult.SUCCESS, Pair(actId, ActInfoWrap().apply {
                asIdList = mutableListOf(asIdStr)
            })))
        } else {
            Observable.just(GLResult(GLProtoResult.UNKNOWN, Pair(actId, ActInfoWrap())))
        }
    }

    private fun queryNeteaseVipActConfig(simpleId: String, preferCacheService: Boolean): Observable<NeteaseVipVideoConfig> {
        // A cache hit is emitted at once. Otherwise it queries with a one-element list and takes
        // its first entry, and an empty reply makes first() throw, which map delivers as onError.
        return if (preferCacheService) {
            val actConfig = NeteaseVipVideoConfigCache.getActConfig(simpleId)
            actConfig?.let {
                return Observable.just(it)
            }
            NeteaseVipVideoConfigCache.queryVideoActConfig(mutableListOf(simpleId))
                    .map { it.first() }
        } else {
            NeteaseVipVideoConfigCache.queryVideoActConfig(mutableListOf(simpleId))
                    .map { it.first() }
        }
    }

    private fun queryNeteaseVipActInfo(
            actConfig: NeteaseVipVideoConfig,
            simpleId: String
    ): Observable<GLResult<Pair<String, ActInfoWrap>>> {
        // A missing actId falls back to an empty string so the Pair is always built.
        val actId = actConfig.actId ?: ""
        // 未登录，视频页视为不走vip逻辑
        if (!RepoHelper.isLogined()) {
            return Observable.just(GLResult(GLProtoResult.UNKNOWN, Pair(actId, ActInfoWrap())))
        }
        // This lookup is asynchronous and keyed by simpleId. Only a true result gives SUCCESS with
        // a single id.
        return Sdks.serviceUserSdk.neteaseVipCache().getNetEaseVipBetaUser(simpleId).map {
            if (it) {
                GLResult(GLProtoResult.SUCCESS, Pair(actId, ActInfoWrap().apply {
                    asIdList = mutableListOf(Util.d(""))
                }))
            } else {
                GLResult(GLProtoResult.UNKNOWN, Pair(actId, ActInfoWrap()))
            }
        }
    }
}
