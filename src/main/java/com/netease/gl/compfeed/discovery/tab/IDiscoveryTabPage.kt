package com.netease.gl.compfeed.discovery.tab

import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment

/** A page of the discovery (or comic) tabs that holds a video stream. */
interface IDiscoveryTabPage {
    /** The video stream the page shows now, if any. */
    fun getAbsVideoStreamFragment(): AbsVideoStreamFragment?

    /** The bars' theme over this page: light unless the page says otherwise. */
    fun getDiscoveryTheme(): DiscoveryTheme = DiscoveryTheme()

    /** The page's tab was selected. */
    fun onTabSelected() {}
}
