/*
 * Observer attached to a session: it supplies a data-change callback and, optionally, a menu
 * factory, which is null unless overridden. It is also told of state changes and rejections, and
 * can be released.
 */
package app.danmaku

import callback.ValueCallback2

interface DanmakuObserver {
    fun getCallback(): ValueCallback2<DanmakuDataChange>?

    fun menuFactory(): ((DanmakuMenuRequest) -> DanmakuShowHandle?)? = null

    fun onStateChanged(reason: String?, state: DanmakuState?)

    fun onRejected(type: String?, contentId: String?, reason: String?, playback: DanmakuPlayback?)

    fun release()
}
