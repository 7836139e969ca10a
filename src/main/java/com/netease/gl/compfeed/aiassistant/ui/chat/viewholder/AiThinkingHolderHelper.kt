package com.netease.gl.compfeed.aiassistant.ui.chat.viewholder

import android.view.View
import android.widget.FrameLayout
import com.netease.cc.svgaplayer.SVGAImageView
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.aiassistant.viewmodel.ChatItem

/**
 * The views of a thinking row: its hint text, and the dots animation (an SVGA loaded from the
 * configured url) that plays while the row is shown; the row fades in on its entrance.
 */
class AiThinkingHolderHelper(
    private val itemView: View,
    private val contentLayout: View?,
    private val animContainer: FrameLayout?,
    private val tvHint: AiThinkingTextView?,
    private val svgaDots: SVGAImageView?
) {
    private var animUrl: String? = null
    private var loadedUrl: String? = null
    private var paused = false

    fun setAnimUrl(url: String?) {
        animUrl = url?.takeIf { it.isNotBlank() }
    }

    fun bind(item: ChatItem.ThinkingItem) {
        bindContent(item)
        loadDots()
    }

    fun bindContent(item: ChatItem.ThinkingItem) {
        val content = item.content
        if (content != null) {
            tvHint?.text = content
        }
        tvHint?.visibility = if (tvHint?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Fades the row in; [onComplete] runs when the fade ends or is cut short. */
    fun playEntrance(onComplete: () -> Unit) {
        val target = contentLayout ?: itemView
        target.animate().cancel()
        target.alpha = 0f
        target.animate()
            .alpha(1f)
            .setDuration(ENTRANCE_DURATION_MS)
            .withEndAction { onComplete() }
            .start()
    }

    fun stopEntrance() {
        val target = contentLayout ?: itemView
        target.animate().cancel()
        target.alpha = 1f
    }

    fun pause() {
        paused = true
        svgaDots?.pauseAnimation()
    }

    fun resume() {
        paused = false
        if (loadedUrl != null) svgaDots?.startAnimation() else loadDots()
    }

    fun stop() {
        svgaDots?.stopAnimation()
    }

    fun reset() {
        stopEntrance()
        stop()
        paused = false
        tvHint?.text = null
    }

    private fun loadDots() {
        val dots = svgaDots ?: return
        val url = animUrl
        if (url == null) {
            animContainer?.visibility = View.GONE
            return
        }
        animContainer?.visibility = View.VISIBLE
        if (url == loadedUrl) {
            if (!paused && !dots.isAnimating) dots.startAnimation()
            return
        }
        SVGAParser(dots.context).decodeFromURL(url, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // A newer url may have been set while this one loaded.
                if (url != animUrl) return
                loadedUrl = url
                dots.setVideoItem(videoItem)
                if (!paused) dots.startAnimation()
            }

            override fun onError(e: Exception?) {
                animContainer?.visibility = View.GONE
            }
        })
    }

    private companion object {
        const val ENTRANCE_DURATION_MS = 200L
    }
}
