package com.netease.gl.serviceim.reporter

/**
 * 会话的已读上报：进入会话时与离开会话时各报一次
 */
interface IMsgReadReporter {
    fun onEnter(unreadCount: Int, lastMsgId: String?)

    fun onExit(currentLastMsgId: String?)
}
