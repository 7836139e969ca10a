/*
 * The contract for scoreboard content: render takes grouped ranking lists and optional theme
 * colors (null by default); implementers also give promote info and log exposure.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingInfo
import com.netease.gl.servicefeed.feed.model.ThemeColorConfig

interface ScoreBoardContentRenderer {
    fun render(rankingData: List<List<SquareRankingInfo>>, themeColorConfigs: List<ThemeColorConfig>? = null)
    fun release()
    fun getBlockPromoteInfo(): PromoteInfo?
    fun logExposure()
}
