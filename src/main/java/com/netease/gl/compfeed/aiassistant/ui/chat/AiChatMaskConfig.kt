package com.netease.gl.compfeed.aiassistant.ui.chat

/** Whether the chat list fades under the top bar: only on the chat page, not on the home page. */
object AiChatMaskConfig {

    @JvmStatic
    fun isChatMaskEnabled(isChatPage: Boolean): Boolean = isChatPage
}
