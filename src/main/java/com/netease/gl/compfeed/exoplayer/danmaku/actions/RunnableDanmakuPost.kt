/*
 * Delivers one host callback result on the main thread: it drops out if the controller is gone,
 * unregisters itself from pending posts, then reruns the released and current-interaction checks
 * before calling the handler.
 */
package com.netease.gl.compfeed.exoplayer.danmaku.actions

import java.lang.ref.WeakReference

internal class RunnableDanmakuPost<T>(
    private val weak: WeakReference<DanmakuMenuController>,
    private val requireCurrent: Boolean,
    private val request: DanmakuMenuRequest,
    private val handler: (DanmakuMenuController, DanmakuMenuRequest, T) -> Unit,
    private val value: T,
) : Runnable {
    override fun run() {
        val controller = weak.get() ?: return
        synchronized(controller.postLock) {
            controller.posts.remove(this)
        }
        if (!controller.released &&
            (!requireCurrent || controller.findCurrent(request) != null)
        ) handler(controller, request, value)
    }
}
