/*
 * Pairs a list of handpicked feed entries with an optional NextRangeParam. With no arguments it
 * holds null and an empty list.
 */
package com.netease.gl.servicefeed.feed.proto.group

import com.netease.gl.servicefeed.feed.db.entity.FeedEntity

class FeedHandpickedResult(
    val nextRangeParam: NextRangeParam? = null,
    val feedList: List<FeedEntity> = emptyList()
)
