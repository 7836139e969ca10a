/*
 * Gates loading of the discovery alert ad as a Callable. call throws IllegalStateException when
 * the daily frequency limit is reached or a home tab tip is showing. Otherwise it returns true.
 */
package com.netease.gl.compfeed.game.viewModel

import com.netease.gl.compfeed.ad.AdDialogFrequencyLimitHelper
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.xcrash.Util
import java.util.concurrent.Callable

/**
 * Fails when the discovery alert ad may not be shown now.
 */
internal object LoadAdCallable : Callable<Boolean> {
    private fun checkAdAllowed() {
        if (AdDialogFrequencyLimitHelper.isDiscoveryAlertAdDailyLimit()) {
            throw IllegalStateException(Util.d(""))
        }
        if (FeedRouter.router.isHomeTabTipShow()) {
            throw IllegalStateException(Util.d(""))
        }
    }

    override fun call(): Boolean {
        checkAdAllowed()
        return true
    }
}
