package com.netease.gl.compfeed.aiassist.input

import android.os.Handler
import android.os.Looper
import android.widget.TextView
import quickquestion.QuickQuestionData.QuickQuestion

/**
 * Rotates the quick questions through the empty input's hint ([defaultHint] when there are none).
 * It stops while the field has focus or text ([onFocus]/[pause]) and goes on after ([onBlur]/[resume]).
 */
class PlaceholderRotator(
    private val textView: TextView,
    private val defaultHint: String,
    private val intervalMs: Long = 3_000L
) {

    private val handler = Handler(Looper.getMainLooper())
    private var questions: List<QuickQuestion> = emptyList()
    private var index = 0
    private var running = false
    private var paused = false
    private var focused = false
    private var onQuestionChanged: (() -> Unit)? = null

    private val tick = object : Runnable {
        override fun run() {
            if (!canRotate()) return
            index = (index + 1) % questions.size
            showCurrent()
            handler.postDelayed(this, intervalMs)
        }
    }

    fun setOnQuestionChanged(listener: () -> Unit) {
        onQuestionChanged = listener
    }

    fun setQuestions(newQuestions: List<QuickQuestion>) {
        questions = newQuestions.filter { !it.text.isNullOrBlank() }
        index = 0
        showCurrent()
        reschedule()
    }

    /** The question the hint shows, null when it shows the default hint. */
    fun currentQuestion(): QuickQuestion? = questions.getOrNull(index)

    fun start() {
        running = true
        reschedule()
    }

    fun stop() {
        running = false
        handler.removeCallbacks(tick)
    }

    fun pause() {
        paused = true
        handler.removeCallbacks(tick)
    }

    fun resume() {
        paused = false
        reschedule()
    }

    fun onFocus() {
        focused = true
        handler.removeCallbacks(tick)
    }

    fun onBlur() {
        focused = false
        reschedule()
    }

    private fun canRotate(): Boolean = running && !paused && !focused && questions.size > 1

    private fun reschedule() {
        handler.removeCallbacks(tick)
        if (canRotate()) handler.postDelayed(tick, intervalMs)
    }

    private fun showCurrent() {
        textView.hint = currentQuestion()?.text ?: defaultHint
        onQuestionChanged?.invoke()
    }
}
