/*
 * Captures a delegate and one ad so that, whenever run, it asks the delegate to show that ad as a
 * dialog.
 */
package com.netease.gl.compfeed.game.game.fragment

import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData

/**
 * 广告弹窗
 */
class AdDialogRunnable(
    private val delegate: GameFragmentDelegate,
    private val adData: AdData
) : Runnable {

    override fun run() {
        delegate.showAdDialog(adData)
    }
}
