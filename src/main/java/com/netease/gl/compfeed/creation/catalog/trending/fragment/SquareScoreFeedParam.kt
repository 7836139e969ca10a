/*
 * Holds the item id and optional context for opening the square score feed, plus mutable flags and
 * comment ids that are set after construction.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import com.netease.gl.servicefeed.feed.model.RankingItemInfo
import com.netease.gl.servicefeed.feed.model.RankingItemTab

class SquareScoreFeedParam(
    val itemId: String,
    val topicName: String?,
    val configTab: RankingItemTab?,
    val schemeName: String?,
    val rankingItemInfo: RankingItemInfo?,
) {
    var catpureStyle:Boolean = false


    var excellentCommentScene: Boolean? = null
    var commentId: String? = null
    var subCommentId: String? = null
    var squareId: String? = null
}
