package com.netease.gl.service.base.db.dao

import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity

/** The queries of FeedDraftDao, as its Room implementation (FeedDraftDao_Impl) serves them. */
interface FeedDraftDao {
    fun insertDraft(insertDrafts: FeedDraftEntity): Long
    fun insertDraft(insertDrafts: List<FeedDraftEntity>): LongArray
    fun deleteDraft(rowId: Long): Int
    fun deleteDraftByMediaId(mediaId: String?): Int
    fun deleteDraftByTraceId(traceId: String?): Int
    fun updateDraftToHasRead(uid: String?): Int
    fun updateDraftReason(rowId: Long, reason: String?)
    fun updateShowTip(rowId: Long, hasShowTip: Boolean)
    fun updateDraftCategory( rowId: Long, category: Int, reason: String?, postStatus: Int )
    fun updateDraftCategory(mediaId: String?, category: Int, reason: String?)
    fun updateDraftCategory( mediaId: String?, category: Int, postStatus: Int, reason: String? )
    fun updateDraftCategoryAndTraceId( rowId: Long, category: Int, traceId: String?, reason: String?, postStatus: Int )
    fun updateDraftCategoryByTraceId( traceId: String?, category: Int, postStatus: Int, reason: String? )
    fun updateDraftMediaId(rowId: Long, mediaId: String?)
    fun updateDraftTraceId(rowId: Long, traceId: String?)
    fun queryDrafts(uid: String?): MutableList<FeedDraftEntity>
    fun queryDraftsCountByFailureCategory(uid: String?): Int
    fun queryUnreadAndSendFailDrafts(uid: String?): MutableList<FeedDraftEntity>
    fun queryDraftByCategory(category: Int): MutableList<FeedDraftEntity>
    fun queryDraftByCategoryLimitTime(category: Int, time: Long): MutableList<FeedDraftEntity>
    fun queryDraftByMediaId(mediaId: String?): FeedDraftEntity?
    fun queryDraftByTraceId(traceId: String?): FeedDraftEntity?
    fun queryFeedDraftByRowId(rowId: Long): FeedDraftEntity?
    fun queryUnreadDraftsByFailureCategory(uid: String?): Int
}
