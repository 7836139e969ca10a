package com.netease.gl.compfeed.feed.post.event

import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity

/**
 * The result of posting [feedDraftEntity], for the alert over the app: [status] as the post task gave it,
 * and the id of the feed posted, if it was.
 */
class FeedPostResultAlertEvent(
    val feedDraftEntity: FeedDraftEntity?,
    val status: Int,
    val feedId: String?
)
