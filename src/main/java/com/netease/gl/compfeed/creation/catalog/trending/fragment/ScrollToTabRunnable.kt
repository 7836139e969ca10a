/*
 * Runnable that scrolls the detail fragment's feed fragment to the given tab's type, or does
 * nothing if that fragment is null when run.
 */
package com.netease.gl.compfeed.creation.catalog.trending.fragment

import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreFeedTab

class ScrollToTabRunnable internal constructor(private val detailFragment: SquareScoreDetailFragment, private val scoreFeedTab: ScoreFeedTab) : Runnable {

    override fun run() {
        detailFragment.feedFragment?.scrollToPositionAndTabByType(scoreFeedTab.type)
    }
}
