package com.netease.gl.compfeed.aiassist.voice

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import java.util.Locale

/**
 * The panel shown over the input bar while the user holds to talk: the elapsed time, a volume level,
 * and whether releasing now cancels ([setCancelMode]).
 */
class AiRecordingPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val durationText = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 14f
    }
    private val volumeBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
        max = MAX_VOLUME
    }
    private var recording = false

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(durationText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(volumeBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        visibility = GONE
        setCancelMode(false)
    }

    fun showPanel() {
        visibility = VISIBLE
        alpha = 1f
    }

    fun hidePanel() {
        visibility = GONE
    }

    fun startRecording() {
        recording = true
        setDuration(0L)
        setVolume(0)
        setCancelMode(false)
    }

    fun stopRecording() {
        recording = false
        volumeBar.progress = 0
    }

    fun setVolume(volume: Int) {
        if (!recording) return
        volumeBar.progress = volume.coerceIn(0, MAX_VOLUME)
    }

    fun setDuration(durationMs: Long) {
        val seconds = (durationMs / 1000L).coerceAtLeast(0L)
        durationText.text = String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60)
    }

    fun setCancelMode(isCancelMode: Boolean) {
        durationText.setTextColor(if (isCancelMode) Color.RED else Color.WHITE)
    }

    private companion object {
        const val MAX_VOLUME = 32767
    }
}
