/*
 * Browsing-history store for feeds. Observers follow three LiveData streams: the full
 * FeedHistoryEntity list, the ids of deleted feeds, and single added or updated entries. The
 * delete, fav-status and create-or-update methods are the operations that change records, and
 * historyCount returns the totals.
 */
package com.netease.gl.compfeed.utils

import androidx.lifecycle.LiveData
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedHistoryEntity

interface IFeedHistoryManager {
    fun initData()
    fun clear()
    fun historyInitLd(): LiveData<List<FeedHistoryEntity>>
    fun historyDelLd(): LiveData<List<String>>
    fun historyAddOrUpdateLd(): LiveData<FeedHistoryEntity>

    /**
     * Pair<Int, Int>
     * first 为总浏览历史数量
     * second 为收藏的历史数量
     */
    fun historyCount(): Pair<Int, Int>
    fun deleteAllHistory(fav: Boolean?)
    fun deleteHistory(feedIds: List<String>)
    fun updateHistoryFavStatus(feedId: String, isFav: Boolean)

    /**
     * 创建或更新feed对应的浏览历史记录
     */
    fun createOrUpdateHistory(feedEntity: FeedEntity)
}
