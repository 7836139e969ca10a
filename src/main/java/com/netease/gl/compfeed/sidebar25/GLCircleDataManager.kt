/*
 * Saves the side bar's circle lists on the disk I/O executor and refreshes the shared square cache
 * and the game history records. updateCache returns at once, because all of its work runs later in
 * one task on that executor. Each list is copied into a SerializableList and saved under its own
 * numeric type through the config manager. The game, interest and cooperative lists are then
 * joined and passed to both record helpers.
 */
package com.netease.gl.compfeed.sidebar25

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.config.SerializableList
import com.netease.gl.servicenet.executor.GLExecutors
import com.netease.xcrash.Util

object GLCircleDataManager {
    fun updateCache(
        catCircleEntity: AppConfigEntity,
        gameCircleList: List<AppConfigEntity>,
        interestCircleList: List<AppConfigEntity>,
        cooperativeGameList: List<AppConfigEntity>,
        executors: GLExecutors
    ) {
        executors.diskIO().execute {
            // Only the category entity's itemList is saved; when it is empty, nothing is written
            // for it and the stored list is not replaced.
            if (CollectionUtil.isNoEmpty(catCircleEntity.itemList)) {
                val itemList = SerializableList<AppConfigEntity>().apply {
                    addAll(catCircleEntity.itemList)
                }
                Sdks.serviceConfigSdk.configManager().saveConfigEntityList(ContextProvider.getGlobalContext(), itemList, 39, Util.d(""))
            }
            if (CollectionUtil.isNoEmpty(gameCircleList)) {
                val itemList = SerializableList<AppConfigEntity>().apply {
                    addAll(gameCircleList)
                }
                Sdks.serviceConfigSdk.configManager().saveConfigEntityList(ContextProvider.getGlobalContext(), itemList, 41, Util.d(""))
                // Game and interest circles also go into the square cache, which GlDrawerViewModel
                // reads with getSquare to build its video request.
                Sdks.serviceFeedSdk.squareCache().updateCache(gameCircleList)
            }

            if (CollectionUtil.isNoEmpty(interestCircleList)) {
                val itemList = SerializableList<AppConfigEntity>().apply {
                    addAll(interestCircleList)
                }
                Sdks.serviceConfigSdk.configManager().saveConfigEntityList(ContextProvider.getGlobalContext(), itemList, 38, Util.d(""))
                Sdks.serviceFeedSdk.squareCache().updateCache(interestCircleList)
            }

            if (CollectionUtil.isNoEmpty(cooperativeGameList)) {
                val itemList = SerializableList<AppConfigEntity>().apply {
                    addAll(cooperativeGameList)
                }
                Sdks.serviceConfigSdk.configManager().saveConfigEntityList(ContextProvider.getGlobalContext(), itemList, 131, Util.d(""))
            } else {
                Sdks.serviceConfigSdk.configManager().saveConfigEntityList(ContextProvider.getGlobalContext(), null, 131, Util.d(""))
            }

            // The merged list keeps the order game, interest, cooperative, with no removal of
            // duplicates, and both helpers receive it even when it is empty.
            val historyGameCircleList = mutableListOf<AppConfigEntity>()
            if (CollectionUtil.isNoEmpty(gameCircleList)) {
                historyGameCircleList.addAll(gameCircleList)
            }
            if (CollectionUtil.isNoEmpty(interestCircleList)) {
                historyGameCircleList.addAll(interestCircleList)
            }
            if (CollectionUtil.isNoEmpty(cooperativeGameList)) {
                historyGameCircleList.addAll(cooperativeGameList)
            }
            Sdks.serviceGameCenterSdk.gameOpenRecordHelper().updateHistoryGame(ContextProvider.getGlobalContext(), historyGameCircleList)
            Sdks.serviceGameCenterSdk.gamePostRecordHelper().updateHistoryGame(ContextProvider.getGlobalContext(), historyGameCircleList)
        }
    }
}
