package com.netease.gl.service.base.db.dao

import com.netease.gl.servicefeed.feed.db.entity.ComicColumnHistoryEntity

/** The queries of ComicColumnHistoryDao, as its Room implementation (ComicColumnHistoryDao_Impl) serves them. */
interface ComicColumnHistoryDao {
    fun insertOrUpdate(entity: ComicColumnHistoryEntity): Long
    fun insertAll(entities: List<ComicColumnHistoryEntity>)
    fun delete(entity: ComicColumnHistoryEntity): Int
    fun deleteByColumnIds(uid: String, columnIds: List<String>): Int
    fun insertIfProgressGreater( uid: String, columnId: String, columnName: String?, columnIcon: String?, columnShowIndex: Int, playPositionMs: Long, lastWatchTime: Long, columnState: String, totalEpisodes: Int, ): Long
    fun updateColumnInfo( uid: String, columnId: String, columnName: String?, columnIcon: String?, columnState: String, totalEpisodes: Int, ): Int
    fun getByColumnId(uid: String, columnId: String): ComicColumnHistoryEntity?
    fun getByColumnIds(uid: String, columnIds: List<String>): List<ComicColumnHistoryEntity>
    fun getHistoryList( uid: String, limit: Int, offset: Int, ): List<ComicColumnHistoryEntity>
    fun getCompletedList( uid: String, limit: Int, offset: Int, ): List<ComicColumnHistoryEntity>
    fun getInProgressList( uid: String, limit: Int, offset: Int, ): List<ComicColumnHistoryEntity>
}
