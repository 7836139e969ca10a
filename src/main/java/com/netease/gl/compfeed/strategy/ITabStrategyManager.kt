package com.netease.gl.compfeed.strategy

/** The home tab strategies: which tab to pull the user to, within the frequency limits. */
interface ITabStrategyManager {

    /** Picks the strategy to show among the visible tabs; the callback gets the result once. */
    fun fetchStrategies(visibleTabIds: List<String>, callback: (TabStrategyResult) -> Unit)

    /** Counts one showing of the strategy on the tab against its frequency limits. */
    fun onFrequencyRecorded(tabId: String, strategyId: String)

    fun getConfig(): TabStrategyConfig?
}
