package com.netease.gl.compfeed.videomute

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.netease.gl.compfeed.R

/**
 * The side bar's sound button of an immersive video: it shows whether the video is muted, reports an
 * exposure each time it comes into view while resumed, and on a click hands the toggled state on.
 */
class VideoMuteButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val icon = ImageView(context)

    private var presentation: Presentation? = null
    private var onToggle: ((Presentation) -> Unit)? = null
    private var onExposure: ((Presentation) -> Unit)? = null
    private var onClick: ((Presentation) -> Unit)? = null
    private var resumed = false
    private var exposed = false

    init {
        addView(icon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        visibility = GONE
        setOnClickListener {
            val current = presentation ?: return@setOnClickListener
            onClick?.invoke(current)
            val toggled = current.copy(muted = !current.muted, fade = false)
            show(toggled)
            onToggle?.invoke(toggled)
        }
    }

    fun bind(
        state: Presentation,
        onToggle: (Presentation) -> Unit,
        onExposure: (Presentation) -> Unit,
        onClick: (Presentation) -> Unit
    ) {
        this.onToggle = onToggle
        this.onExposure = onExposure
        this.onClick = onClick
        exposed = false
        show(state)
        if (state.fade) {
            alpha = 0f
            animate().alpha(1f).setDuration(FADE_DURATION_MS).start()
        } else {
            animate().cancel()
            alpha = 1f
        }
        reportExposureIfNeeded()
    }

    fun getPresentation(): Presentation? = presentation

    fun resume() {
        resumed = true
        reportExposureIfNeeded()
    }

    fun pause() {
        resumed = false
        exposed = false
    }

    private fun show(state: Presentation) {
        presentation = state
        icon.setImageResource(if (state.muted) R.drawable.search_game_video_voice_off else R.drawable.search_game_video_voice_on)
        visibility = VISIBLE
    }

    private fun reportExposureIfNeeded() {
        val current = presentation ?: return
        if (resumed && !exposed && visibility == VISIBLE) {
            exposed = true
            onExposure?.invoke(current)
        }
    }

    companion object {
        private const val FADE_DURATION_MS = 300L
    }
}
