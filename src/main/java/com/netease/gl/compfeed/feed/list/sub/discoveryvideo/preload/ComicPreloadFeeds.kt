package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

/**
 * The feeds a comic preload keeps: only those with a playable media (see resolveFeedMedia), each
 * feed id once, in the order received.
 */
fun normalizeComicPreloadFeeds(feeds: List<FeedEntity>?): List<FeedEntity> {
    if (feeds.isNullOrEmpty()) return emptyList()
    val seen = HashSet<String?>()
    return feeds.filter { feed -> resolveFeedMedia(feed) != null && seen.add(feed.id) }
}
