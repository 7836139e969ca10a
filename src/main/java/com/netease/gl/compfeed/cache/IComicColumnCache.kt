package com.netease.gl.compfeed.cache

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

/** What the short-drama column caches (memory/SP and the watch-history database) answer alike. */
interface IComicColumnCache {
    /** The drama to continue playing, or null when none may be. */
    fun getLastPlayedComicFeedEntity(): FeedEntity?

    fun onFragmentVisible(feedEntity: FeedEntity?, visibleTimeForLog: Long)

    fun onFragmentInvisible(feedEntity: FeedEntity?)
}
