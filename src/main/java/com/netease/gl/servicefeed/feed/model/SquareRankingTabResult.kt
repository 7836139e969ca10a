/*
 * Groups a ranking list, its summed total score and optional theme colour settings.
 */
package com.netease.gl.servicefeed.feed.model

data class SquareRankingTabResult(
    val rankingList: List<SquareRankingInfo>,
    val sumTotalScorer: Int,
    val themeColorConfig: List<ThemeColorConfig>?
)
