package com.netease.gl.compfeed.aiassistant.viewmodel

import ai.assistant.model.AiSegmentPlaybackController
import ai.assistant.model.AskUserCard
import ai.assistant.model.MessageImage
import com.netease.gl.compfeed.aiassistant.model.AiFeedbackType
import com.netease.gl.compfeed.aiassistant.model.AiMessageAuthor
import com.netease.gl.compfeed.aiassistant.model.AiMsgErrorCode

/**
 * Chat item model
 */
sealed class ChatItem {

    /**
     * User chat message
     */
    data class UserMessage(
        val msgId: String,
        val content: String,
        val createTime: Long,
        val sessionId: String? = null,
        val traceId: String? = null,
        val status: AiUserMessageStatus = AiUserMessageStatus.SENT,
        val images: List<MessageImage> = emptyList()
    ) : ChatItem()

    /**
     * AI response
     */
    data class AiResponse(
        val msgId: String,
        val content: String,
        val suggestions: AiMessageAuthor? = null,
        val askUser: List<AskUserCard> = emptyList(),
        val showPostAnswerControls: Boolean = true,
        val feedbackType: AiFeedbackType = AiFeedbackType.NONE,
        val isStreaming: Boolean = false,
        val markdownTypingState: AiSegmentPlaybackController = AiSegmentPlaybackController.initial(),
        val replacedFromThinking: Boolean = false,
        val createTime: Long = 0,
        val isStopped: Boolean = false, // 是否已停止（停止态 UI）
        val showStoppedActions: Boolean = false,
        val traceId: String? = null,
        val cardTheme: com.netease.gl.servicefeed.aiassist.entity.CardTheme? = null,
        val isHistory: Boolean = false, // 是否为历史记录
    ) : ChatItem()

    /**
     * Failed AI reply. content defaults to empty, so errorCode is the only detail that must be
     * supplied. replacedFromThinking mirrors the same flag on AiResponse.
     */
    data class AiError(
        val msgId: String,
        val errorCode: AiMsgErrorCode,
        val content: String = "",
        val feedbackType: AiFeedbackType = AiFeedbackType.NONE,
        val traceId: String? = null,
        val replacedFromThinking: Boolean = false,
    ) : ChatItem()

    /**
     * Item shown while a reply is pending. It is keyed by chatId, not msgId like the message
     * types. content stays null when there is no text to show.
     */
    data class AiThinking(
        val chatId: String,
        val kind: ThinkingKind = ThinkingKind.MAIN,
        val content: String? = null
    ) : ChatItem()

    /**
     * Placeholder holding only an id and createTime, with no text content.
     */
    data class VoiceAsrLoadingBubble(
        val id: String,
        val createTime: Long,
    ) : ChatItem()

}
