/*
 * Describes one comic-drama tab: its identity, type, display condition, optional icon, theme, H5
 * page settings, custom parameters and sort order. The companion factories build the preset tabs;
 * each one sets a dark theme and sort order 0, and they differ in type and display condition. Only
 * `theme` is a `var`, so a tab's theme can be swapped after construction while the other fields
 * stay fixed.
 */
package com.netease.gl.compfeed.comic.model

import com.netease.gl.compfeed.discovery.helper.DiscoverVideoConfigHelper
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper
import com.netease.xcrash.Util

/**
 * 漫剧Tab数据类
 */
data class ComicTab(
    val id: String,
    val name: String,
    val type: ComicTabType,
    val displayCondition: TabDisplayCondition = TabDisplayCondition.ALWAYS,

    // 视觉相关
    val iconUrl: String? = null,
    var theme: TabTheme? = null,

    // H5容器相关（WELFARE Tab使用）
    val h5Url: String? = null,
    val h5FullScreen: Boolean = true,

    // 参数相关
    val customParams: String? = null,

    // 排序
    val sortOrder: Int = 0
) {
    /**
     * All four presets use sortOrder 0, so this field does not set their relative order.
     */
    companion object {
        /**
         * 创建官方推荐频道Tab
         */
        fun createRecommendTab(): ComicTab {
            // Uses ALWAYS, so this tab carries no feature gate.
            return ComicTab(
                id = Util.d(""),
                name = Util.d(""),
                type = ComicTabType.RECOMMEND,
                displayCondition = TabDisplayCondition.ALWAYS,
                theme = TabTheme.DARK,
                sortOrder = 0,
            )
        }

        /**
         * 创建剧场频道Tab
         */
        fun createTheaterTab(): ComicTab {
            return ComicTab(
                id = Util.d(""),
                name = Util.d(""),
                type = ComicTabType.THEATER,
                displayCondition = TabDisplayCondition.ALWAYS,
                theme = TabTheme.DARK,
                sortOrder = 0,
            )
        }

        /**
         * 创建历史播放Tab
         */
        fun createHistoryTab(): ComicTab {
            // The tab only stores HISTORY_TAB2_ENABLED as its condition; nothing in this class
            // checks it.
            return ComicTab(
                id = Util.d(""),
                name = Util.d(""),
                type = ComicTabType.HISTORY,
                displayCondition = TabDisplayCondition.HISTORY_TAB2_ENABLED,
                theme = TabTheme.DARK,
                sortOrder = 0,
            )
        }

        /**
         * 创建福利中心Tab
         */
        fun createWelfareTab(): ComicTab {
            // The H5 URL is built from the helpers' current values on every call, so a later call
            // can return a different URL.
            return ComicTab(
                id = Util.d(""),
                name = Util.d(""),
                type = ComicTabType.WELFARE,
                displayCondition = TabDisplayCondition.INCENTIVE_ENABLED,
                theme = TabTheme.DARK,
                h5Url = DiscoverVideoConfigHelper.getIncentiveTaskCenterUrl(
                    IncentiveTaskSwitchHelper.getPublicSceneSquareId(),
                    Util.d("")
                ),
                h5FullScreen = true,
                sortOrder = 0,
            )
        }
    }
}
