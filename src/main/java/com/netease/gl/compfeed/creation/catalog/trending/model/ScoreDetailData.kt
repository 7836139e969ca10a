/*
 * Holds the tabs, ranking item info and list-entrance flag for a score detail page.
 */
package com.netease.gl.compfeed.creation.catalog.trending.model

import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo

class ScoreDetailData(
    val tabList: List<ScoreFeedTab>,
    val itemInfo: SquareRankingItemInfo,
    val isShowListEntrance: Boolean? = false
)
