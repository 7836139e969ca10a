package com.netease.gl.session.game.manager.queue

import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import java.util.ArrayDeque

/**
 * Sends game messages one after another, in the order they were queued: a send queued while another
 * is being handed to the repo runs right after it, on the thread that is draining the queue.
 */
object GameSendQueue {

    private val pending = ArrayDeque<Runnable>()
    private var draining = false

    fun enqueue(message: IMMessage?, send: Runnable) {
        synchronized(this) {
            pending.addLast(send)
            if (draining) {
                return
            }
            draining = true
        }
        while (true) {
            val next = synchronized(this) {
                val task = pending.pollFirst()
                if (task == null) {
                    draining = false
                }
                task
            } ?: return
            try {
                next.run()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
