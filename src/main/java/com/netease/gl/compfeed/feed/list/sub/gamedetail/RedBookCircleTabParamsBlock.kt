/*
 * Loads the red-book mode extension config on the IO dispatcher. From it, derives the circle and
 * community tab configs, then publishes the extension and the assembled CircleTabParams through
 * the view model's live data. The load must come first because both tab filters read its main and
 * sub tab values. A missing extension leaves those values at their defaults.
 */
package com.netease.gl.compfeed.feed.list.sub.gamedetail

import com.netease.gl.compfeed.circle2025.utils.CircleTopTabDarwinUtils
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.adapter.block.ConfigBlockHelper
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CircleTabParams
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.preload.ComicPreloadHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.max

class RedBookCircleTabParamsBlock(
    private val config: AppConfigEntity,
    private val viewModel: GameDetailViewModel,
    private val cacheMode: Boolean) {
    suspend operator fun invoke() {
        val extConfig = withContext(Dispatchers.IO) { viewModel.loadRedBookModeConfigExt(config.id) }

        val redBookCircleTabConfig = ConfigBlockHelper.filterRedBookCircleTab(config, extConfig?.redBookMainTab ?: 0)

        val tabList = CircleTopTabDarwinUtils.buildRedBookCircleTabWithDarwin(viewModel.params?.squareId ?: "", redBookCircleTabConfig, cacheMode)

        // A missing or zero sub-tab value is raised to 1, so null gives max(0, 1) = 1, while the
        // main tab above may stay 0.
        val redBookCommunityTabConfig = ConfigBlockHelper.filterRedBookCommunityTab(config,max(extConfig?.redBookSubTab ?: 0, 1))

        val params = CircleTabParams(
            config, tabList, false, false, false, null, extConfig, redBookCommunityTabConfig
        )

        viewModel.mRedBookModeConfigExtLd.postValue(extConfig)

        viewModel.mRedBookCircleTabPramsLd.postValue(params)

        // 168: config type of the comic tab
        if(tabList.any { Sdks.serviceConfigSdk.configManager().configType(it) == 168 }){
            ComicPreloadHelper.tryPreloadComicForRedbookCircle(config.id)
        }
    }

}
