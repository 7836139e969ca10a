package com.netease.gl.compfeed.comic.model

import com.netease.gl.compfeed.discovery.helper.DiscoverVideoConfigHelper

/** When a comic channel tab is shown. */
enum class TabDisplayCondition {
    ALWAYS,

    /** The watch history tab, while its A/B test is on. */
    HISTORY_TAB2_ENABLED,

    /** The welfare tab, while the video missions are open. */
    INCENTIVE_ENABLED;

    fun isSatisfied(): Boolean = when (this) {
        ALWAYS -> true
        HISTORY_TAB2_ENABLED -> isWatchHistoryTab2Enabled
        INCENTIVE_ENABLED -> DiscoverVideoConfigHelper.isVideoMissionOpen()
    }

    companion object {
        /** Set by the comic page once the watch history A/B test has answered. */
        @JvmStatic
        var isWatchHistoryTab2Enabled: Boolean = false
    }
}
