package com.netease.gl.compfeed.feed.event

/**
 * A new sort order [sort] for the map feed list fragment whose hash code is [id].
 */
class FeedOrderU5MapEvent(val sort: Int, val id: Int)
