package com.netease.gl.compfeed.aiassistant.ui.chat.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R

/** The user's bubble while a voice question is being recognised: dots that count up while on screen. */
class VoiceAsrLoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val dotsText: TextView = view.findViewById(R.id.tv_ai_asr_loading_dots)
    private var dotCount = 0
    private var attached = false

    private val tick = object : Runnable {
        override fun run() {
            if (!attached) return
            dotCount = dotCount % MAX_DOTS + 1
            dotsText.text = ".".repeat(dotCount)
            dotsText.postDelayed(this, TICK_MS)
        }
    }

    fun bind() {
        dotCount = 0
        dotsText.text = "."
    }

    fun onAttached() {
        if (attached) return
        attached = true
        dotsText.removeCallbacks(tick)
        dotsText.postDelayed(tick, TICK_MS)
    }

    fun onDetached() {
        attached = false
        dotsText.removeCallbacks(tick)
    }

    fun onRecycled() {
        onDetached()
        dotCount = 0
    }

    private companion object {
        const val MAX_DOTS = 3
        const val TICK_MS = 400L
    }
}
