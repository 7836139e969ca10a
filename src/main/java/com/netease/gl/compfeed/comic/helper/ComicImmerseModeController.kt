package com.netease.gl.compfeed.comic.helper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.netease.gl.compfeed.comic.fragment.ComicFragment
import com.netease.gl.compfeed.databinding.FragmentComicBinding
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.event.HomeNavTabImmerseEvent

/**
 * The comic page's immersive mode, as the discovery page has it: while the root page shows and the
 * vertical video stream is the current page, entering hides the top tool bar; leaving shows it again at once.
 */
class ComicImmerseModeController {

    interface ImmerseModeControllerListener {
        fun onImmerseModeChanged(isImmerseMode: Boolean)
    }

    @Volatile
    private var isVideoStreamPage = true

    @Volatile
    private var isRootPageVisible = false

    private var immerseAnimator: ObjectAnimator? = null
    private var fragment: ComicFragment? = null
    private var binding: FragmentComicBinding? = null
    private var listener: ImmerseModeControllerListener? = null

    fun setListener(listener: ImmerseModeControllerListener?) {
        this.listener = listener
    }

    fun initBindingView(fragment: ComicFragment?, binding: FragmentComicBinding?) {
        this.fragment = fragment
        this.binding = binding
    }

    fun handleHorizontalPageChanged(isVideoStream: Boolean) {
        isVideoStreamPage = isVideoStream
        exitVideoImmerse(false)
    }

    fun handleRootPageVisible(isVisible: Boolean) {
        isRootPageVisible = isVisible
        if (!isVisible) {
            exitVideoImmerse(false)
        }
    }

    @Synchronized
    fun enterVideoImmerse(withAnim: Boolean) {
        if (!isRootPageVisible || !isVideoStreamPage) return
        performToolbarImmerse(true, withAnim)
        EventbusUtil.post(HomeNavTabImmerseEvent(true).also { it.withAnim = withAnim })
    }

    @Synchronized
    fun exitVideoImmerse(withAnim: Boolean) {
        performToolbarImmerse(false, withAnim)
        EventbusUtil.post(HomeNavTabImmerseEvent(false).also { it.withAnim = withAnim })
    }

    fun isImmersive(): Boolean = binding?.touchToolbar?.visibility == View.GONE

    private fun performToolbarImmerse(isImmerse: Boolean, withAnim: Boolean) {
        val toolbar = binding?.touchToolbar ?: return
        immerseAnimator?.end()
        immerseAnimator = null
        val toAlpha = if (isImmerse) 0f else 1f
        if (toolbar.alpha == toAlpha) return
        if (!withAnim) {
            toolbar.alpha = toAlpha
            toolbar.visibility = if (isImmerse) View.GONE else View.VISIBLE
            listener?.onImmerseModeChanged(isImmerse)
            return
        }
        if (!isImmerse) toolbar.visibility = View.VISIBLE
        immerseAnimator = ObjectAnimator.ofFloat(toolbar, View.ALPHA, toolbar.alpha, toAlpha).apply {
            interpolator = LinearInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    immerseAnimator = null
                    toolbar.visibility = if (isImmerse) View.GONE else View.VISIBLE
                    listener?.onImmerseModeChanged(isImmerse)
                }
            })
            start()
        }
    }
}
