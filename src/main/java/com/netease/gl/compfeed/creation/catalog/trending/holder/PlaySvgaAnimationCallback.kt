/*
 * Animation callback attached to the SVGA view on successful parse, and its empty onFinished means
 * the end of playback triggers nothing.
 */
package com.netease.gl.compfeed.creation.catalog.trending.holder

import com.meituan.robust.ChangeQuickRedirect
import com.netease.gl.service.base.ui.adapter.SVGACallbackAdapter

class PlaySvgaAnimationCallback : SVGACallbackAdapter() {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun onFinished() {
    }
}
