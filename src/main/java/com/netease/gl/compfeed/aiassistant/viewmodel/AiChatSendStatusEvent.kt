package com.netease.gl.compfeed.aiassistant.viewmodel

import com.netease.gl.compfeed.aiassistant.model.AiMessageImageStatus

/**
 * Event emitted when a send status changes.
 */
data class AiChatSendStatusEvent(
    val localMsgId: String,
    val traceId: String,
    val serverMessageId: String?,
    val messageStatus: AiUserMessageStatus,
    val imageStatus: AiMessageImageStatus
)
