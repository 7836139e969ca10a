package com.netease.gl.compfeed.strategy

/**
 * Debug values that stand in for the server's anchor config: while either is set, TabStrategyAnchorConfigStore
 * applies them instead of requesting the config.
 */
object MockStrategyStore {

    @Volatile
    var mockAnchorTab: String? = null

    @Volatile
    var mockPreloadShowTab: String? = null

    fun isActive(): Boolean = mockAnchorTab != null || mockPreloadShowTab != null

    fun anchorTab(): String? = mockAnchorTab

    fun preloadShowTab(): String? = mockPreloadShowTab
}
