package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import com.netease.gl.servicefeed.feed.model.SquareRankingInfo
import com.netease.gl.servicefeed.feed.model.ThemeColorConfig

/**
 * Only rankingData is required; the theme colors and anchor group id default to null.
 */
internal data class ScoreBoardCombinedData(
    val rankingData: List<List<SquareRankingInfo>>,
    val themeColorConfigs: List<ThemeColorConfig>? = null,
    val matchZoneAnchorGroupId: String? = null,
)
