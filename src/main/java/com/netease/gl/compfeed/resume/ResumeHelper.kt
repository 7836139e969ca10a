package com.netease.gl.compfeed.resume

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

/**
 * The key under which a video's play position is kept: the video id and its feed type. The
 * factory gives null for a feed that keeps no position.
 */
data class ResumeHelper(val videoId: String, val type: String) {

    companion object {
        /** Video feeds with an id keep their play position. */
        @JvmStatic
        fun isResumable(feed: IFeed?): Boolean =
            feed is FeedEntity && feed.isMediaFeed && !feed.id.isNullOrEmpty()

        fun fromFeed(feed: IFeed?): ResumeHelper? {
            if (!isResumable(feed)) return null
            val entity = feed as FeedEntity
            return ResumeHelper(entity.id, entity.type.toString())
        }
    }
}
