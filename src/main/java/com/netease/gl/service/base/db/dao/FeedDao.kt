package com.netease.gl.service.base.db.dao

import com.netease.gl.servicefeed.feed.db.entity.DualColumnFeedEntity
import com.netease.gl.servicefeed.feed.db.entity.HotFeedsEntity
import com.netease.gl.servicefeed.feed.db.entity.TimelineFeedsEntity
import com.netease.gl.servicefeed.feed.db.entity.UserFeedsEntity

/** The queries of FeedDao, as its Room implementation (FeedDao_Impl) serves them. */
interface FeedDao {
    fun insertTimeline(insertFeeds: List<TimelineFeedsEntity>): Unit
    fun insertHot(insertFeeds: List<HotFeedsEntity>): Unit
    fun insertUserFeeds(insertFeeds: List<UserFeedsEntity>): Unit
    fun insertDualColumnFeeds(insertFeeds: List<DualColumnFeedEntity>): Unit
    fun deleteHot(feedEntity: HotFeedsEntity): Unit
    fun deleteUserFeeds(feedEntity: UserFeedsEntity): Unit
    fun deleteTimelineFeed(feedEntity: TimelineFeedsEntity): Unit
    fun deleteHot(uid: String?): Unit
    fun deleteUserFeeds(uid: String?): Unit
    fun deleteTimelineFeed(uid: String?): Unit
    fun deleteAllHot(): Unit
    fun deleteAllUserFeeds(): Unit
    fun deleteAllTimeline(): Unit
    fun deleteAll(): Unit
    fun deleteSquareCache(squareId: String?): Unit
    fun queryTimeline(id: String?, uid: String?): TimelineFeedsEntity?
    fun queryRecommend(id: String?, uid: String?): HotFeedsEntity?
    fun querySquareCache(squareId: String?): List<DualColumnFeedEntity>
    fun queryUserFeeds(id: String?, uid: String?): UserFeedsEntity?
}
