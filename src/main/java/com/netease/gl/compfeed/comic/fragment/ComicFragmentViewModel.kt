package com.netease.gl.compfeed.comic.fragment

import com.netease.gl.compfeed.comic.model.ComicTab
import com.netease.gl.compfeed.comic.model.ComicTabType
import com.netease.gl.compfeed.comic.model.TabDisplayCondition
import com.netease.gl.compfeed.comic.model.TabTheme
import com.netease.gl.servicefeed.feed.bean.discovery.TopTabDto

private fun List<TopTabDto>.toComicTabList(): List<ComicTab>{
    return this.map {
        when {
            it.isDefaultTab -> { ComicTab.createRecommendTab() }
            it.isTheaterTab -> { ComicTab.createTheaterTab() }
            it.isIncentiveTab -> { ComicTab.createWelfareTab() }
            it.isHistoryTab -> { ComicTab.createHistoryTab() }
            else -> {
                ComicTab(
                    id = it.id ?: "",
                    name = it.tabName ?: "",
                    type = ComicTabType.H5,
                    showCondition = TabDisplayCondition.ALWAYS,
                    theme = TabTheme.DARK,
                    param = it.value,
                    isDynamic = true,
                    sort = 0
                )
            }
        }
    }
}
