package com.netease.gl.compfeed.log.listener

import androidx.recyclerview.widget.RecyclerView

/**
 * The feed log scroll listener of a header or component list: logs the visible [com.netease.gl.compfeed.log.interfaces.CardLogFeed]
 * cards when asked, and their stay time when the page is hidden.
 */
class CardLogScrollListener(recyclerView: RecyclerView?) : FeedLogScrollListener(recyclerView) {

    fun initVisibleCardAndExposureWithFilter() = initVisibleCardAndExposure()

    fun logVisibleItems() = initVisibleCardAndExposure()

    fun logVisibleCards() = initVisibleCardAndExposure()

    fun initExposure() = initVisibleCardAndExposure()

    fun checkExposure() = initVisibleCardAndExposure()

    fun checkBrowseLog() = initVisibleCardAndExposure()

    fun reportExposure() = initVisibleCardAndExposure()

    fun report() = initVisibleCardAndExposure()

    fun setPageVisible(visible: Boolean) = logWhenPagerCheckoutVisible(visible)

    fun setVisible(visible: Boolean) = logWhenPagerCheckoutVisible(visible)

    fun setVisibleState(visible: Boolean) = logWhenPagerCheckoutVisible(visible)

    fun onVisibleChanged(visible: Boolean) = logWhenPagerCheckoutVisible(visible)

    fun onVisibleChange(visible: Boolean) = logWhenPagerCheckoutVisible(visible)
}
