/*
 * Acts as the completion for an SVGA parse. Both views are held only weakly, so a result arriving
 * after a view has been collected simply skips that view, and loopCount is applied only on
 * success.
 */
package com.netease.gl.compfeed.creation.catalog.trending.holder

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGAImageView
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import java.lang.ref.WeakReference

/**
 * Plays the parsed SVGA animation, or hides the animation view and restores the default view when parsing fails.
 */
class ScoreExcellentCommentTextureCompletion(svgaImageView: SVGAImageView, defaultVide : View, val loopCount: Int) : SVGAParser.ParseCompletion {

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    /**
     * Weak references let the parser hold this callback without keeping the views alive.
     */
    private val svgaWeakRef: WeakReference<SVGAImageView>
    private val defaultViewWeakRef: WeakReference<View>

    override// com.netease.cc.svgaplayer.SVGAParser.ParseCompletion
    fun onComplete(videoItem: SVGAVideoEntity) {
        if (PatchProxy.proxy(arrayOf<Any?>(videoItem), this, changeQuickRedirect, false, 26113, arrayOf(SVGAVideoEntity::class.java), Void.TYPE)!!.isSupported) {
            return
        }
        val svgaImageView = svgaWeakRef.get()
        if (svgaImageView != null) {
            svgaImageView.setImageDrawable(SVGADrawable(videoItem))
            svgaImageView.loops = loopCount
            // With clearsAfterStop false, the drawable stays in place after the loops end instead
            // of being cleared.
            svgaImageView.clearsAfterStop = false
            svgaImageView.callback = PlaySvgaAnimationCallback()
            // The view becomes visible only after its drawable, loop count and callback are set,
            // and playback starts last.
            svgaImageView.visibility = View.VISIBLE;
            svgaImageView.startAnimation()
        }
    }

    override// com.netease.cc.svgaplayer.SVGAParser.ParseCompletion
    fun onError(e: Exception) {
        if (PatchProxy.proxy(arrayOf(e), this, changeQuickRedirect, false, 26114, arrayOf(Exception::class.java), Void.TYPE)!!.isSupported) {
            return
        }
        val svgaImageView = svgaWeakRef.get()
        if (svgaImageView != null) {
            svgaImageView.visibility = View.GONE;
        }
        val defaultView = defaultViewWeakRef.get()
        if (defaultView != null) {
            // The default view is made fully opaque through alpha alone, and its visibility is not
            // changed.
            defaultView.alpha = 1.0f;
        }
    }

    init {
        svgaWeakRef = WeakReference<SVGAImageView>(svgaImageView)
        defaultViewWeakRef = WeakReference<View>(defaultVide)
    }
}
