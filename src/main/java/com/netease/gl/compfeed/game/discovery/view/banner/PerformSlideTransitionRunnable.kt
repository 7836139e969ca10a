/*
 * A Runnable that, when run, prepares the banner's slides for its current index and then refreshes
 * the visible track cards.
 */
package com.netease.gl.compfeed.game.discovery.view.banner

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class PerformSlideTransitionRunnable(private val tabBanner: GameTabBannerView) : Runnable {

    override fun run() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                56063,
                emptyArray<Class<*>>(),
                Void.TYPE
            ).isSupported) {
            return
        }
        // currentIndex is read at run time, not at construction, so a posted instance uses
        // whatever index is current when it executes.
        tabBanner.ensureSlidesForIndex(tabBanner.currentIndex)
        tabBanner.updateVisibleTrackCards()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
