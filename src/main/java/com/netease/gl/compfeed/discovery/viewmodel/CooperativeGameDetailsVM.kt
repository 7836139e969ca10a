/*
 * Supplies a cooperative game detail screen with data as RxJava Observables. The detail, follow
 * and unfollow calls pass the square id straight to the game center repository.
 * loadSquareFeedCommissionQueryJson fetches the game circle detail and reduces it to one
 * configuration string. A companion helper turns a GameInfoEntity's feeds into a list of ids.
 * Every method first offers the call to PatchProxy with changeQuickRedirect and, when it reports
 * isSupported, returns its result instead of running the body.
 */
package com.netease.gl.compfeed.discovery.viewmodel

import android.app.Application

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceconfig.game.CooperativeGameInfoEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.xcrash.Util

import io.reactivex.Observable

class CooperativeGameDetailsVM(application: Application) : DefaultViewModel(application) {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Returns null for a null game or an empty feed list; otherwise it returns one id per
         * feed, in feed order, with duplicates kept.
         */
        fun getFeedIdList(gameInfo: GameInfoEntity?): List<String>? {
            val patch = PatchProxy.proxy(arrayOf<Any?>(gameInfo), this, changeQuickRedirect, false, 28276, arrayOf<Class<*>>(GameInfoEntity::class.java), List::class.java)
            if (patch.isSupported) {
                return patch.result as List<String>?
            } else {
                val feedIdList: ArrayList<String>?

                if (gameInfo == null || CollectionUtil.isEmpty(gameInfo.feedList)) {
                    feedIdList = null
                } else {
                    feedIdList = ArrayList<String>()
                    gameInfo.feedList.forEach {

                        // An id without the fixed separator is added unchanged; otherwise only the
                        // text before the first match is kept, which is empty when the id starts
                        // with the separator.
                        if (!it.feedId.contains(Util.d(""))) {
                            feedIdList.add(it.feedId)
                        } else {
                            feedIdList.add(it.feedId.split(Regex(Util.d("")))[0])
                        }
                    }
                }

                return feedIdList
            }
        }
    }

    /**
     * squareId is passed on unchanged, null included, and the repository's Observable is returned
     * with no threading or error handling added here.
     */
    fun getCooperativeGameDetails(squareId: String?): Observable<CooperativeGameInfoEntity> {
        val patch = PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 28272, arrayOf<Class<*>>(String::class.java), Observable::class.java)
        if (patch.isSupported) {
            return patch.result as Observable<CooperativeGameInfoEntity>
        } else {
            return getGameCenterRepo().getCooperativeGameDetail(squareId)
        }
    }

    /**
     * Follow and unfollow both require a non-null id and return the repository's Observable as is.
     */
    fun followCooperativeGame(squareId: String): Observable<String> {
        val patch = PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 28274, arrayOf<Class<*>>(String::class.java), Observable::class.java)
        if (patch.isSupported) {
            return patch.result as Observable<String>
        } else {
            return getGameCenterRepo().followCooperativeGame(squareId)
        }
    }

    fun unFollowCooperativeGame(squareId: String): Observable<String> {
        val patch = PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 28275, arrayOf<Class<*>>(String::class.java), Observable::class.java)
        if (patch.isSupported) {
            return patch.result as Observable<String>
        } else {
            return getGameCenterRepo().unFollowCooperativeGame(squareId)
        }
    }


    fun loadSquareFeedCommissionQueryJson(squareId: String?): Observable<String> {
        val patch = PatchProxy.proxy(arrayOf<Any?>(squareId), this, changeQuickRedirect, false, 28273, arrayOf<Class<*>>(String::class.java), Observable::class.java)
        if (patch.isSupported) {
            return patch.result as Observable<String>
        } else {
            // Looks in proto.config.itemList for the first entry whose config type is 59, then
            // scans that entry's items for one of type 62 with a non-null value, and emits that
            // value.
            return userRepos.discoveryRepo.getGameCircleDetailNewRx(squareId).map({ proto ->
                if (proto.config != null) {
                    val tabConfig = ListUtils.find(proto.config.itemList, { appConfigEntity ->
                        Sdks.serviceConfigSdk.configManager().configType(appConfigEntity) == 59
                    })

                    if (tabConfig != null && tabConfig.itemList != null) {
                        tabConfig.itemList.forEach {
                            if (Sdks.serviceConfigSdk.configManager().configType(it) == 62 && it.value != null) {
                                // return@map leaves the map lambda, not just this forEach step, so
                                // the first matching item wins.
                                return@map it.value
                            }
                        }
                    }
                }
                ""
            })
        }
    }

}
