/*
 * Persists sidebar circle data off the calling thread. updateCache returns at once after posting
 * work to the disk IO executor. That work saves the config's item list and the game, interest and
 * cooperative lists through the service config manager. It also refreshes the square cache from
 * the game and interest lists, and passes the three lists combined to the game open and post
 * record helpers. Every call goes through the Sdks singletons and the global context, so this
 * object keeps no state besides its patch slot.
 */
package com.netease.gl.compfeed.sidebar

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.config.SerializableList
import com.netease.gl.servicenet.executor.GLExecutors
import com.netease.xcrash.Util

object GLCircleDataManager {

    fun updateCache(
        config: AppConfigEntity,
        gameList: List<AppConfigEntity>,
        interestList: List<AppConfigEntity>,
        cooperativeList: List<AppConfigEntity>,

        gLExecutors: GLExecutors
    ) {
        // Robust patch hook for the whole method; a supported patch replaces it, and nothing is
        // scheduled.
        val patch = PatchProxy.proxy(
            arrayOf(
                config,
                gameList,
                interestList,
                cooperativeList,
                gLExecutors

            ),
            this,
            changeQuickRedirect,
            false,
            68415,
            arrayOf(
                AppConfigEntity::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                GLExecutors::class.java
            ),
            Void.TYPE
        )
        if (patch.isSupported) return

        // All saving runs on the disk IO executor, so callers cannot rely on the caches being
        // updated when this method returns.
        gLExecutors.diskIO().execute {
            // The queued lambda has its own patch id, 68416, which is checked when the task runs
            // rather than when it is queued.
            val patch = PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                68416,
                arrayOf(),
                Void.TYPE
            )
            if (!patch.isSupported) {
                // Each list is copied into a SerializableList because that is the type passed to
                // saveConfigEntityList; an empty item list is skipped and nothing is written for
                // it.
                if (CollectionUtil.isNoEmpty(config.itemList)) {
                    val serverCircleList = SerializableList<AppConfigEntity>().apply {
                        addAll(config.itemList)
                    }
                    Sdks.serviceConfigSdk.configManager().saveConfigEntityList(
                        ContextProvider.globalContext,
                        serverCircleList,
                        39,
                        Util.d("")
                    )

                }

                // Game circles are saved under slot 41 and then pushed to the square cache.
                if (CollectionUtil.isNoEmpty(gameList)) {
                    val gameCircleList = SerializableList<AppConfigEntity>().apply {
                        addAll(gameList)
                    }
                    Sdks.serviceConfigSdk.configManager().saveConfigEntityList(
                        ContextProvider.globalContext,
                        gameCircleList,
                        41,
                        Util.d("")
                    )
                    // 缓存广场
                    Sdks.serviceFeedSdk.squareCache().updateCache(gameList)
                }
                // Interest circles are saved under slot 38 and pushed to the square cache after
                // the game list.
                if (CollectionUtil.isNoEmpty(interestList)) {
                    val interestCircleList = SerializableList<AppConfigEntity>().apply {
                        addAll(interestList)
                    }

                    Sdks.serviceConfigSdk.configManager().saveConfigEntityList(
                        ContextProvider.globalContext,
                        interestCircleList,
                        38,
                        Util.d("")
                    )
                    // 缓存广场
                    Sdks.serviceFeedSdk.squareCache().updateCache(interestList)
                }


                // Unlike the other lists, slot 131 is written on every run: with a copy when the
                // cooperative list has items, and with null when it is empty.
                if (CollectionUtil.isNoEmpty(cooperativeList)) {
                    val cooperativeCircleList = SerializableList<AppConfigEntity>().apply {
                        addAll(cooperativeList)
                    }

                    Sdks.serviceConfigSdk.configManager().saveConfigEntityList(
                        ContextProvider.globalContext,
                        cooperativeCircleList,
                        131,
                        Util.d("")
                    )

                } else {
                    Sdks.serviceConfigSdk.configManager().saveConfigEntityList(
                        ContextProvider.globalContext,
                        null,
                        131,
                        Util.d("")
                    )
                }

                // 广场最近记录
                val totalGameList = mutableListOf<AppConfigEntity>()
                // The combined list keeps the order game, interest, cooperative; with 2, 0 and 1
                // entries it holds three items, the two game entries first.
                if (CollectionUtil.isNoEmpty(gameList)) totalGameList.addAll(gameList)
                if (CollectionUtil.isNoEmpty(interestList)) totalGameList.addAll(interestList)
                if (CollectionUtil.isNoEmpty(cooperativeList)) totalGameList.addAll(cooperativeList)

                // Both record helpers receive the combined list, even when all three inputs were
                // empty.
                Sdks.serviceGameCenterSdk.gameOpenRecordHelper().updateHistoryGame(
                    ContextProvider.globalContext,
                    totalGameList
                )

                Sdks.serviceGameCenterSdk.gamePostRecordHelper().updateHistoryGame(
                    ContextProvider.globalContext,
                    totalGameList
                )
            }
        }
    }

    /**
     * Robust patch slot for this object; each proxied call above checks it.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
