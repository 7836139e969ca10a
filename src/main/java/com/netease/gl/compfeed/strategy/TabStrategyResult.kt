package com.netease.gl.compfeed.strategy

import com.netease.gl.servicefeed.feed.model.FeedStrategy

data class TabStrategyResult(
    val shouldShow: Boolean,
    val strategy: FeedStrategy? = null,
    val allHitStrategies: List<FeedStrategy> = emptyList(),
    val rejectReason: RejectReason? = null
) {
    companion object {
        /**
         * shouldShow is always false and strategy is null here, but the hit list can still be
         * carried.
         */
        fun rejected(reason: RejectReason, allHitStrategies: List<FeedStrategy> = emptyList()) =
            TabStrategyResult(false, rejectReason = reason, allHitStrategies = allHitStrategies)

        /**
         * shouldShow is true even when strategy is null.
         */
        fun accepted(strategy: FeedStrategy?, allHitStrategies: List<FeedStrategy>) =
            TabStrategyResult(true, strategy = strategy, allHitStrategies = allHitStrategies)
    }
}
