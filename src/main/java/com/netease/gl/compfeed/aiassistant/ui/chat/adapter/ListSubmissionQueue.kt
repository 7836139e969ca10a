package com.netease.gl.compfeed.aiassistant.ui.chat.adapter

import android.os.Handler
import android.os.Looper
import com.netease.gl.compfeed.aiassistant.viewmodel.ChatItem

/**
 * Hands lists to the chat adapter one at a time on the main thread: [enqueue] keeps only the newest
 * list and submits it on the next loop, [replaceNow] drops what waits and submits at once.
 */
class ListSubmissionQueue(private val submit: (List<ChatItem>) -> Unit) {

    private val handler = Handler(Looper.getMainLooper())
    private var pending: List<ChatItem>? = null

    private val drain = Runnable {
        val items = pending ?: return@Runnable
        pending = null
        submit(items)
    }

    fun enqueue(items: List<ChatItem>) {
        val wasIdle = pending == null
        pending = items
        if (wasIdle) handler.post(drain)
    }

    fun replaceNow(items: List<ChatItem>) {
        clear()
        submit(items)
    }

    fun clear() {
        pending = null
        handler.removeCallbacks(drain)
    }
}
