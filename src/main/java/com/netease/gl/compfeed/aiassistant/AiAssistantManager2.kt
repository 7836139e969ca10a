/*
 * Provides session helpers for AI chat: isSameSession compares a target session with the visible
 * one, and findLatestContent reduces a message list to the text of its best message.
 */
package com.netease.gl.compfeed.aiassistant

import com.netease.gl.compfeed.aiassistant.model.AiMessageRole
import com.netease.gl.compfeed.aiassistant.model.AiPayloadMessageType
import ai.assistant.model.AiHistoryMessage

private const val KEY_USER_NOTICE_AGREED_PREFIX = "ai_assistant_user_notice_agreed_"

private const val LEGACY_KEY_USER_NOTICE_AGREED = "ai_assistant_user_notice_agreed"

private const val TAG = "AiAssistantManager"

private const val CHAT_HISTORY_PAGE_SIZE = 20

fun isSameSession(
    targetSessionId: String?,
    visibleSessionId: String?
): Boolean {
    // A null or blank target never matches, even when the visible id is the same blank value.
    return !targetSessionId.isNullOrBlank() && targetSessionId == visibleSessionId
}

/**
 * 从端上消息流里提取最新可展示内容。
 *
 * 规则说明：
 * 1. 先过滤空内容和工具进度消息。
 * 2. 时间更新的消息优先。
 * 3. 时间相同的情况下，assistant 消息优先于非 assistant。
 */
fun findLatestContent(messages: List<AiHistoryMessage>): String {
    // One fold pass keeps the best candidate; an empty or fully filtered list yields "".
    return messages.fold<AiHistoryMessage, AiHistoryMessage?>(null) { latest, message ->
        when {
            message.content.isBlank() || message.messageType == AiPayloadMessageType.TOOL_PROGRESS -> latest
            latest == null -> message
            message.createTime > latest.createTime -> message
            message.createTime < latest.createTime -> latest
            // Example: a user and an assistant message both at time 100 give the assistant's text;
            // between two equal assistants the earlier one in the list is kept.
            message.role == AiMessageRole.ASSISTANT && latest.role != AiMessageRole.ASSISTANT -> message
            else -> latest
        }
    }?.content.orEmpty()
}
