package com.netease.gl.compfeed.log.listener

import androidx.recyclerview.widget.RecyclerView

/** Logs the cards of a recommendation list: their exposure when it fills, their stay time when it hides. */
class RecommendLogScrollListener(recyclerView: RecyclerView) : FeedLogScrollListener(recyclerView) {

    fun reportExposure() = initVisibleCardAndExposure()

    fun setVisible(visible: Boolean) = logWhenPagerCheckoutVisible(visible)
}
