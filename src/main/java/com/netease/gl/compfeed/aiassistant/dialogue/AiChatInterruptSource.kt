package com.netease.gl.compfeed.aiassistant.dialogue

/** What stopped an answer while it streamed: the input layout, or a follow-up question sent. */
enum class AiChatInterruptSource {
    INPUT_LAYOUT, FOLLOW_UP_SEND
}
