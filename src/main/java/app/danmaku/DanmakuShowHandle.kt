package app.danmaku

import callback.ActionCallback

interface DanmakuShowHandle {
    /**
     * Both the result callback and the canShow gate are nullable.
     */
    fun show(callback: DanmakuCallback?, canShow: ActionCallback?)

    fun cancel(reason: String?)
}
