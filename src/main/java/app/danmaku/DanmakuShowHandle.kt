/*
 * A pending show: show takes a result callback and an optional Boolean predicate, and cancel
 * aborts it with a reason.
 */
package app.danmaku


interface DanmakuShowHandle {
    fun show(callback: DanmakuCallback?, canShow: (() -> Boolean)?)

    fun cancel(reason: String?)
}
