package com.netease.gl.compfeed.circle2025.dual

import com.netease.gl.servicefeed.feed.model.SquareRankingInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingItemInfo
import com.netease.gl.servicefeed.feed.model.ThemeColorConfig

/**
 * rankingInfo榜单信息，rankingItemList榜单item信息，themeColorConfigs榜单色彩配置
 */
data class RankingPageData(val rankingInfo: SquareRankingInfo,
                           val rankingItemList: List<SquareRankingItemInfo>,
                           val themeColorConfigs: List<ThemeColorConfig>?= null)
