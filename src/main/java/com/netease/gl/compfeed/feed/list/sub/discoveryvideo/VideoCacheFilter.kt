package com.netease.gl.compfeed.feed.list.sub.discoveryvideo

import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

/** Hits the feeds without a video, so that ListUtils.filter leaves only video feeds in the handed-over list. */
class VideoCacheFilter : ListUtils.Queryable<FeedEntity> {
    override fun hit(candidate: FeedEntity): Boolean = !candidate.hasVideo()
}
