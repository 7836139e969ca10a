package com.netease.gl.compfeed.feed.list.sub.gamedetail

import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment

/** IChildFragmentRefreshable for the circle's feed lists (GameCircleHomePageSubFragment, CbgProductFeedFragment). */
object GameDetailChildHelper {

    /** Refreshable once the list is scrolled past half its height. */
    @JvmStatic
    fun isRefreshableStatus(fragment: FeedListBaseFragment<*, *>?): Boolean {
        return fragment?.isRefreshableAfterScrolled() == true
    }

    @JvmStatic
    fun onScrollToTop(fragment: FeedListBaseFragment<*, *>?) {
        fragment?.scrollToTop()
    }
}
