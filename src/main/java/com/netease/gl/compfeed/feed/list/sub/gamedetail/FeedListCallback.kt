package com.netease.gl.compfeed.feed.list.sub.gamedetail

/**
 * A feed list page inside a circle's tabs: the host refreshes it from its pull-down and asks whether the
 * list has scrolled or is in front.
 */
interface FeedListCallback {
    /** Reloads the list's data. */
    fun onRefresh() {
    }

    /** The host's pull-down refresh. */
    fun refresh() {
        onRefresh()
    }

    /** Called when the list's data were reloaded from the start. */
    fun onListReload() {
    }

    fun isScrolled(): Boolean = false

    fun isForeground(): Boolean = true
}
