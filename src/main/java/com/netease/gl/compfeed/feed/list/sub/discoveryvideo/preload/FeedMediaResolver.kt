/*
 * Picks the first media to preload for a feed, or null for anything that is not a FeedEntity. For
 * a repost it prefers the origin feed's body medias; otherwise it uses the feed's own body medias.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

fun resolveFeedMedia(feed: IFeed?): Media? {
    val targetFeed = feed as? FeedEntity ?: return null
    val sourceFeed = if (targetFeed.isRepostFeed()) {
        targetFeed.feedContent.origin
    } else {
        null
    }
    val sourceBody = sourceFeed?.feedContent?.body
    val medias = if (sourceBody != null) {
        sourceBody.medias
    } else {
        targetFeed.feedContent.body?.medias
    }
    // If the chosen list is null or empty, this falls back to the feed's top-level medias and not
    // to its body, even for a repost.
    return medias?.getOrNull(0) ?: targetFeed.medias?.getOrNull(0)
}
