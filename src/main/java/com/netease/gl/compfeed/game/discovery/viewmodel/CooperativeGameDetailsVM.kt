/*
 * Exposes cooperative-game operations to the UI as RxJava Observables. Detail loading, follow and
 * unfollow go straight to gameCenterRepo, while loadSquareFeedCommissionQueryJson fetches a
 * circle's detail through the discovery repo and maps it to one configured string. The companion
 * holds stateless helpers: getFeedIdList trims feed ids from a GameInfoEntity, and
 * getMineSquareFeedCommissionQueryJson searches the circle's config tree. Every method first
 * offers the call to PatchProxy with its own id and, when that reports it supported, returns the
 * proxied result instead of running its body.
 */
package com.netease.gl.compfeed.game.discovery.viewmodel

import android.app.Application
import io.reactivex.Observable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.CooperativeGameInfoEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.proto.square.CircleDetailNewProto
import com.netease.xcrash.Util

class CooperativeGameDetailsVM(application: Application) : DefaultViewModel(application) {

    fun getCooperativeGameDetails(str: String?): Observable<CooperativeGameInfoEntity> {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(str),
            this,
            changeQuickRedirect,
            false,
            56082,
            arrayOf<Class<*>>(String::class.java),
            Observable::class.java
        )
        if (result.isSupported) {
            return result.result as Observable<CooperativeGameInfoEntity>
        }
        // The id is passed through unchanged, null included, so handling of a null id is left to
        // gameCenterRepo.
        return gameCenterRepo.getCooperativeGameDetail(str)
    }

    fun loadSquareFeedCommissionQueryJson(str: String?): Observable<String> {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(str),
            this,
            changeQuickRedirect,
            false,
            56083,
            arrayOf<Class<*>>(String::class.java),
            Observable::class.java
        )
        if (result.isSupported) {
            return result.result as Observable<String>
        }
        // Each emitted CircleDetailNewProto becomes one String; when no matching config exists,
        // subscribers receive an empty string rather than an error.
        return userRepos.discoveryRepo.getGameCircleDetailNewRx(str).map(
            CooperativeGameDetailsVMFunction<CircleDetailNewProto, String> { circleDetailNewProto ->
                getMineSquareFeedCommissionQueryJson(
                    circleDetailNewProto
                )
            })
    }

    fun unFollowCooperativeGame(str: String): Observable<String> {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(str),
            this,
            changeQuickRedirect,
            false,
            56085,
            arrayOf<Class<*>>(String::class.java),
            Observable::class.java
        )
        if (result.isSupported) {
            return result.result as Observable<String>
        }
        return gameCenterRepo.unFollowCooperativeGame(str)
    }

    /**
     * Unlike the detail calls, follow and unfollow take a non-null id.
     */
    fun followCooperativeGame(str: String): Observable<String> {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(str),
            this,
            changeQuickRedirect,
            false,
            56084,
            arrayOf<Class<*>>(String::class.java),
            Observable::class.java
        )
        if (result.isSupported) {
            return result.result as Observable<String>
        }
        return gameCenterRepo.followCooperativeGame(str)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Returns null when the entity is null or its feedList is empty; otherwise it returns one
         * id per feed entry, in the same order, each cut at the separator.
         */
        fun getFeedIdList(gameInfoEntity: GameInfoEntity?): List<String>? {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(gameInfoEntity),
                this,
                changeQuickRedirect,
                false,
                56087,
                arrayOf<Class<*>>(GameInfoEntity::class.java),
                List::class.java
            )
            if (result.isSupported) {
                return result.result as List<String>?
            }
            if (gameInfoEntity != null && !CollectionUtil.isEmpty(gameInfoEntity.feedList)) {
                val arrayList = ArrayList<String>()
                for (feedListEntity in gameInfoEntity.feedList) {
                    // Util.d supplies the separator on each iteration; it serves as a literal in
                    // the contains check and as a regex pattern in split.
                    val separator = Util.d("")
                    if (!feedListEntity.feedId.contains(separator)) {
                        // Example: an id without the separator is added whole, while prefix +
                        // separator + suffix yields just prefix.
                        arrayList.add(feedListEntity.feedId)
                    } else {
                        // keep only the part before the first separator match
                        arrayList.add(feedListEntity.feedId.split(separator.toRegex()).toTypedArray()[0])
                    }
                }
                return arrayList
            }
            return null
        }

        /**
         * Finds the first config item of type 59 and returns the value of its first child of type
         * 62 that has a non-null value. It returns an empty string if config is null, no type-59
         * item exists, that item has no child list, or no child qualifies.
         */
        private fun getMineSquareFeedCommissionQueryJson(circleDetailNewProto: CircleDetailNewProto): String {
            // Passes a null target and true as the static flag, unlike every other proxied call
            // here.
            val result = PatchProxy.proxy(
                arrayOf<Any?>(circleDetailNewProto),
                null,
                changeQuickRedirect,
                true,
                56086,
                arrayOf<Class<*>>(CircleDetailNewProto::class.java),
                String::class.java
            )
            if (result.isSupported) {
                return result.result as String
            }
            if (circleDetailNewProto.config != null) {
                // ListUtils.find queries config.itemList with hit, and its result is null-checked
                // below before its own itemList is read.
                val find = ListUtils.find(
                    circleDetailNewProto.config.itemList,
                    object : ListUtils.Queryable<AppConfigEntity> {
                        override fun hit(appConfigEntity: AppConfigEntity?): Boolean {
                            val hitResult = PatchProxy.proxy(
                                arrayOf<Any?>(appConfigEntity),
                                this,
                                changeQuickRedirect,
                                false,
                                56088,
                                arrayOf<Class<*>>(AppConfigEntity::class.java),
                                Boolean::class.javaPrimitiveType
                            )
                            if (hitResult.isSupported) {
                                return hitResult.result as Boolean
                            }
                            // Each candidate's type is looked up through the shared configManager;
                            // only type 59 counts as a hit.
                            return Sdks.serviceConfigSdk.configManager().configType(appConfigEntity) == 59
                        }
                    })
                if (find != null && find.itemList != null) {
                    for (appConfigEntity in find.itemList) {
                        // The first child of type 62 with a non-null value wins, and any later
                        // matches are ignored.
                        if (Sdks.serviceConfigSdk.configManager().configType(appConfigEntity) == 62 && appConfigEntity.value != null) {
                            return appConfigEntity.value
                        }
                    }
                }
            }
            return ""
        }
    }
}
