/*
 * Works the same way as the dialog runnable, but running it asks the delegate to show the captured
 * ad as a bubble tip.
 */
package com.netease.gl.compfeed.game.game.fragment

import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData

/**
 * 广告气泡提示
 */
class AdTipRunnable(
    private val delegate: GameFragmentDelegate,
    private val glAd: AdData
) : Runnable {

    override fun run() {
        delegate.showAdTip(glAd)
    }
}
