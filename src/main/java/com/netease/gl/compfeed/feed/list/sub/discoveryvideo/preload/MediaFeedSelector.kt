/*
 * Returns up to count media feeds in their original order, skipping null entries; a null input or
 * a count of zero or less gives a new empty list.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

fun selectMediaFeeds(feeds: Iterable<FeedEntity?>?, count: Int): MutableList<FeedEntity?> {
    if (count <= 0) {
        return mutableListOf()
    }
    return feeds
        ?.asSequence()
        ?.filter { it?.isMediaFeed() == true }
        ?.take(count)
        ?.toMutableList()
        ?: mutableListOf()
}
