package com.netease.gl.compfeed.feed.event

import com.netease.gl.service.base.proto.model.FeedOrderU5MapEntity

/**
 * A new sort order [sort] for the map feed list fragment whose hash code is [id].
 */
class FeedOrderU5MapEvent(val sort: FeedOrderU5MapEntity.Companion.SORT, val id: Int)
