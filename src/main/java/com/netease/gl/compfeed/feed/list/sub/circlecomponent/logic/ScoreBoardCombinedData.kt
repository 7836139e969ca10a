package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import com.netease.gl.servicefeed.feed.model.SquareRankingInfo
import com.netease.gl.servicefeed.feed.model.ThemeColorConfig

/**
 * Only rankingData is required; the ABT flag defaults to false, the theme colors and anchor group id to null.
 */
data class ScoreBoardCombinedData(
    val rankingData: List<List<SquareRankingInfo>>,
    val isV4Enabled: Boolean = false,
    val themeColorConfigs: List<ThemeColorConfig>? = null,
    val matchZoneAnchorGroupId: String? = null,
)
