/*
 * Carries the outcome of a tab strategy check: whether to show, the chosen strategy, every hit
 * strategy and, when not shown, the reason.
 */
package com.netease.gl.compfeed.strategy

import com.netease.gl.servicefeed.feed.model.TabStrategyInfo

data class TabStrategyResult(
    val shouldShow: Boolean,
    val strategy: TabStrategyInfo? = null,
    val allHitStrategies: List<TabStrategyInfo> = emptyList(),
    val rejectReason: RejectReason? = null
) {
    companion object {
        /**
         * Builds a non-showing result whose strategy stays null.
         */
        fun rejected(reason: RejectReason, allHitStrategies: List<TabStrategyInfo> = emptyList()) =
            TabStrategyResult(false, rejectReason = reason, allHitStrategies = allHitStrategies)

        fun accepted(strategy: TabStrategyInfo?, allHitStrategies: List<TabStrategyInfo>) =
            TabStrategyResult(true, strategy = strategy, allHitStrategies = allHitStrategies)
    }
}
