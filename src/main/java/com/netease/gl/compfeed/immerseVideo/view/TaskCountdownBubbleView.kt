package com.netease.gl.compfeed.immerseVideo.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.netease.gl.compfeed.immerseVideo.task.CTask

/**
 * The bubble over a task entry that tells what the counted-down task gives; it shows for a few seconds
 * and hides again.
 */
class TaskCountdownBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        private const val SHOW_DURATION = 3000L
    }

    private val hideRunnable = Runnable { visibility = GONE }

    init {
        visibility = GONE
    }

    fun showBubble(cTask: CTask) {
        val task = cTask.task
        text = task.taskDesc?.takeIf { it.isNotEmpty() } ?: task.taskTitle
        visibility = VISIBLE
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, SHOW_DURATION)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(hideRunnable)
        super.onDetachedFromWindow()
    }
}
