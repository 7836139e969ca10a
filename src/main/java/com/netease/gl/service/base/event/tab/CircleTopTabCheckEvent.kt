/*
 * Open event naming a top tab, square and second tab, so it can be subclassed.
 */
package com.netease.gl.service.base.event.tab

open class CircleTopTabCheckEvent(val topTabId: String?, val squareId: String?, val secondTabId: String?) {
    /**
     * Top-tab ID strings for the main and community tabs.
     */
    companion object{
        const val TOP_TAB_MAIN = "main"
        const val TOP_TAB_COMMUNITY = "community"
    }
}
