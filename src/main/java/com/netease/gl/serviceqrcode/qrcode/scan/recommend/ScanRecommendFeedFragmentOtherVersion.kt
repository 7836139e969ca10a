// Another version's lines of ScanRecommendFeedFragment (first-commit text, unchanged): overrides of
// isDataAlreadyShown, getPageSize and shouldAutoLoadMore, and initView's feedList.initLayout(), which no
// version of FeedListBaseFragment or MediaList has. Kept apart, out of the build.
package com.netease.gl.serviceqrcode.qrcode.scan.recommend

    /**
     * Stays true for the fragment's lifetime once any data has been shown, because onDestroyView
     * does not reset it.
     */
    override fun isDataAlreadyShown(isRefresh: Boolean): Boolean = hasEverShownData

    override fun getPageSize(): Int = 8

    override fun shouldAutoLoadMore(): Boolean = false

// in initView, after super.initView():
        feedList.initLayout()
