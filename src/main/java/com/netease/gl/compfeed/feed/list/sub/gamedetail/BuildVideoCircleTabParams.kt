/*
 * Loads the video-mode extension for the game config on the IO dispatcher. It then builds one
 * CircleTabParams from that config and its filtered video circle tab, and posts it to the view
 * model. It must be called from a coroutine.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import com.netease.gl.compfeed.feed.list.adapter.block.ConfigBlockHelper
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CircleTabParams
import com.netease.gl.serviceconfig.config.AppConfigEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun buildVideoCircleTabParams(config: AppConfigEntity, model: GameDetailViewModel) {
    //拉取视频模式配置
    val configExt = withContext(Dispatchers.IO) {
        model.loadVideoModeConfigExt(config.id)
    }

    // Only the tab argument varies between calls of this lambda, and here it is given the game
    // config itself. The three false flags and two nulls are fixed.
    val tabToParams = { tabItem: AppConfigEntity ->
        CircleTabParams(config, ConfigBlockHelper.filterVideoCircleTab(tabItem), false, false,
                false, configExt, null, null)
    }

    model.mVideoCircleTabPramsLd.postValue(tabToParams.invoke(config))
}
