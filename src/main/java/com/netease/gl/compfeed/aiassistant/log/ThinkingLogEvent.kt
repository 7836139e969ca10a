package com.netease.gl.compfeed.aiassistant.log

/**
 * A thinking item of the chat as the tracker sees it.
 */
data class ThinkingLogEvent(
    val chatId: String,
    val kind: String,
    val content: String?
)
