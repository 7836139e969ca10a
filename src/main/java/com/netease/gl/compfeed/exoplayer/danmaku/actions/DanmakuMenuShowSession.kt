/*
 * Wraps one bridge menu request as a single-use show handle: show gates, converts and forwards the
 * request and reports through the callback, while cancel dismisses the menu by interaction id once
 * showing has begun.
 */
package com.netease.gl.compfeed.exoplayer.danmaku.actions

import app.danmaku.DanmakuCallback
import app.danmaku.DanmakuMenuRequest as DanmakuMenuBridgeRequest
import app.danmaku.DanmakuShowHandle

internal class DanmakuMenuShowSession(
    private val request: DanmakuMenuBridgeRequest,
    private val show: (DanmakuMenuRequest, DanmakuCallback) -> DanmakuMenuShowResult,
    private val dismiss: (String, DanmakuMenuDismissReason) -> Unit
) : DanmakuShowHandle {
    private var started = false
    private var cancelled = false

    override fun show(callback: DanmakuCallback, canShow: () -> Boolean) {
        // cancelled is read again after canShow, so a cancel made during that call still blocks
        // showing.
        if (started || cancelled || !canShow.invoke() || cancelled) {
            callback.onFailed("HOST_UNAVAILABLE")
            return
        }
        // Set before the coordinate check, so any later show call is refused even after a failure.
        started = true
        if (request.coordinateSpace != "lynx-local-normalized") {
            callback.onFailed("MENU_SHOW_FAILED")
            return
        }
        // ALREADY_SHOWN counts as success; every other result becomes an onFailed code with the
        // same name.
        when (show.invoke(request.toRequest(), callback)) {
            DanmakuMenuShowResult.SHOWN, DanmakuMenuShowResult.ALREADY_SHOWN -> callback.onShown()
            DanmakuMenuShowResult.INVALID_ARGUMENT -> callback.onFailed("INVALID_ARGUMENT")
            DanmakuMenuShowResult.CONTENT_MISMATCH -> callback.onFailed("CONTENT_MISMATCH")
            DanmakuMenuShowResult.HOST_UNAVAILABLE -> callback.onFailed("HOST_UNAVAILABLE")
            DanmakuMenuShowResult.LAYOUT_CHANGED -> callback.onFailed("LAYOUT_CHANGED")
            DanmakuMenuShowResult.MENU_SHOW_FAILED -> callback.onFailed("MENU_SHOW_FAILED")
        }
    }

    override fun cancel(reason: String) {
        if (cancelled) return
        cancelled = true
        if (started) dismiss.invoke(request.interactionId, reason.toDismissReason())
    }
}
