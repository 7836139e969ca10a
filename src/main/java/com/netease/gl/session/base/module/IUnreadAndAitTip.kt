package com.netease.gl.session.base.module

/**
 * The message list's unread and @-mention tip, as CheckUpdatePrompt asks it whether it shows and
 * waits for it to hide.
 */
interface IUnreadAndAitTip {
    fun isTipShow(): Boolean

    fun setHideListener(listener: TipHideListener?)

    interface TipHideListener {
        fun onHide()
    }
}
