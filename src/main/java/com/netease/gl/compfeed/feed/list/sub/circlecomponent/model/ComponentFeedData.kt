/*
 * Immutable holder for one component feed item that pairs an optional title, numeric type, Media
 * and FeedEntity; every field defaults to null.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.model

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.Media

data class ComponentFeedData(
    val title: String? = null,
    val type: Int? = null,
    val media: Media? = null,
    val entity: FeedEntity? = null
)
