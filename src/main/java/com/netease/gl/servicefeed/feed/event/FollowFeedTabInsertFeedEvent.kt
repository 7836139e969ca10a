package com.netease.gl.servicefeed.feed.event

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

/**
 * 把一条时光插到关注页时光流的顶部
 */
class FollowFeedTabInsertFeedEvent(val feedEntity: FeedEntity?)
