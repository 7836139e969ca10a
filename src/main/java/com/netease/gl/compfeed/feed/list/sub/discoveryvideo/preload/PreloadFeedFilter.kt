/*
 * Keeps, in input order, at most one non-null media or repost feed whose media resolves, treating
 * a null input as empty.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

object PreloadFeedFilter {
    /**
     * Cap passed to take, so the filter returns an empty or one-element list.
     */
    const val GLOBAL_COMIC_PRELOAD_LIMIT = 1

    fun filterPreloadFeeds(feeds: Iterable<FeedEntity?>?): List<FeedEntity> {
        return (feeds?.toList() ?: emptyList())
            .filterNotNull()
            .filter { it.isMediaFeed || it.isRepostFeed }
            .filter { feedEntity -> feedEntity.resolveFeedMedia() != null }
            .take(GLOBAL_COMIC_PRELOAD_LIMIT)
    }
}
