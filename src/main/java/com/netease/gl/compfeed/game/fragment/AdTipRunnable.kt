/*
 * Wraps GameFragment.showAdTip for one ad as a Runnable, so it runs later.
 */
package com.netease.gl.compfeed.game.fragment

import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData

class AdTipRunnable(private val fragment: GameFragment, private val glAd: AdData): Runnable{
    override fun run() {
        fragment.showAdTip(glAd)
    }
}
