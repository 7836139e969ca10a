/*
 * Holds one game event's recommendation window, priority, weight, jump link, image configs and
 * optional linked feed as a mutable data record.
 */
package com.netease.gl.servicefeed.feed.model

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

/**
 * Only constructor properties feed the generated equals, hashCode, toString and copy, so
 * isRecommendList is ignored there and copy resets it to false.
 */
data class GameEventEntity(
    val endRecommendTime: Long,
    var gameType: String?,
    var corner: String?,
    var id: String?,
    var isRecommend: Boolean,
    /** 是否需要插站 */
    var isMount: Boolean,
    var jumpLink: String?,
    var nodeName: String?,
    var recommendPriority: Int,
    var squareId: String?,
    var weight: Int,
    var startDate: Long,
    var startRecommendTime: Long,
    var feed: FeedEntity?,
    /** 首页游戏活动运营配置 */
    var promotionContent: GameEventImageConfig?,
    /** 游戏小格子图配值 */
    var smallImgConfig: GameEventImageConfig?,
    /** 插值副单行时候展示 */
    var showPlayFriendNum: Boolean = false,
) {
    /** 插值字段，标识是否是推荐或者寻找的活动列表 */
    var isRecommendList = false
}
