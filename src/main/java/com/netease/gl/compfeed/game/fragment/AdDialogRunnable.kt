/*
 * Wraps GameFragment.showAdDialog for one ad as a Runnable, so it can run later.
 */
package com.netease.gl.compfeed.game.fragment

import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData

class AdDialogRunnable(private val fragment: GameFragment, private val adData: AdData): Runnable {
    override fun run() {
        fragment.showAdDialog(adData)
    }
}
