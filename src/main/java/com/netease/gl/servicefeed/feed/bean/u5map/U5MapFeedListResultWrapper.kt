package com.netease.gl.servicefeed.feed.bean.u5map

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

/**
 * One page of a U5 map's feed stream: its feeds and the bound the next page starts from.
 */
class U5MapFeedListResultWrapper(
    val feedList: List<FeedEntity>?,
    val pageBound: Long?
)
