/*
 * Exposes the current state, takes one observer, and turns a menu request into a show handle,
 * which may be null.
 */
package app.danmaku

interface DanmakuSession {
    fun getState(): DanmakuState?

    fun setObserver(observer: DanmakuObserver?)

    fun requestShow(request: DanmakuMenuRequest?): DanmakuShowHandle?
}
