/*
 * Pairs an optional user message and optional reply with an anchor time and index.
 */
package com.netease.gl.compfeed.aiassistant.viewmodel

data class AiChatTurnEntry(
    val user: ChatItem.UserMessageItem? = null,
    val assistant: ChatItem? = null,
    val anchorTime: Long,
    val originalIndex: Int
)
