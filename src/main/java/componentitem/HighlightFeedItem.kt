package componentitem

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

/** One feed of a match page's highlight module. */
data class HighlightFeedItem(
    val feed: FeedEntity? = null,
)
