/*
 * Immutable holder grouping an id and title with lists of PlayingGameCardData and
 * GameAdSmallCardData cards.
 */
package com.netease.gl.compfeed.game.recommend.entity

import com.netease.gl.servicefeed.feed.model.GameAdSmallCardData
import com.netease.gl.servicefeed.feed.model.PlayingGameCardData
import com.netease.xcrash.Util

/**
 * Only id and title have defaults, so callers must always pass both card lists.
 */
data class ForYouWrapData(
    val id: String = "",
    val title: String = Util.d(""),
    val gameCards: List<PlayingGameCardData>,
    val adSmallCards: List<GameAdSmallCardData>
)
