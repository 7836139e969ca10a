package com.netease.gl.service.base.db.dao

import com.netease.gl.servicefeed.feed.db.entity.FeedHistoryEntity

/** The queries of FeedHistoryDao, as its Room implementation (FeedHistoryDao_Impl) serves them. */
interface FeedHistoryDao {
    fun insert(list: FeedHistoryEntity)
    fun insertAll(list: MutableList<FeedHistoryEntity>)
    fun delete(feedId: String?)
    fun delete(feedIdList: List<String>?)
    fun deleteAll()
    fun deleteAll(squareId: String?)
    fun deleteOlderThan(olderThen: Long)
    fun deleteFav()
    fun deleteFav(squareId: String?)
    fun deleteUnFav()
    fun deleteUnFav(squareId: String?)
    fun updateFav(feedId: String, isFav: Boolean)
    fun queryAll(): MutableList<FeedHistoryEntity>
    fun queryOlderThan(time: Long): MutableList<FeedHistoryEntity>
    fun queryRecent(oldestUpdateTime: Long, maxSize: Int): MutableList<FeedHistoryEntity>
    fun queryRecent( oldestUpdateTime: Long, squareId: String?, maxSize: Int ): MutableList<FeedHistoryEntity>
}
