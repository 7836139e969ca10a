/*
 * Defers showing a bottom ad: when run, it hands the AdData payload held in the captured GLResult
 * to the layout's showBottomAd. Layout and result are fixed at construction, so every run shows
 * that same result.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicenet.proto.result.GLResult

class AdMediaRunnable(private val layout: MediaPageWidgetLayout, private val adDataGLResult: GLResult<AdData>) : Runnable {

    override fun run() {
        // Skip when a Robust patch handles this call
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                35319,
                arrayOf(),
                Void.TYPE
            ).isSupported
        ) return
        layout.showBottomAd(adDataGLResult.specific)
    }

    companion object {
        /**
         * Stays null unless a Robust patch assigns it; while null, the check in run lets the
         * original body execute.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
