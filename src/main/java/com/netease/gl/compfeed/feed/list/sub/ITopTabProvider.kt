package com.netease.gl.compfeed.feed.list.sub

/**
 * A home tab page with tabs of its own at the top: answers the text of the one shown.
 */
interface ITopTabProvider {
    fun getCurrentTopTabText(): String?
}
