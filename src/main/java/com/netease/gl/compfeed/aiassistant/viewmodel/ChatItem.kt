/*
 * Models each row of an AI chat list as one case of a sealed type, so a `when` over `ChatItem` can
 * be checked for every case: user messages, AI replies, failed replies, thinking placeholders and
 * voice-recognition loading rows. Each case is an immutable data class, so a change such as a new
 * send status or the end of streaming is made with `copy`, and two items with the same field
 * values compare equal. Most fields have defaults: a user message starts as `SENT` with no images,
 * and a reply starts not streaming, with post-answer controls shown and a fresh
 * `AiSegmentPlaybackController.initial()` typing state.
 */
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
    data class UserMessageItem(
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
    data class ResponseItem(
        val msgId: String,
        val content: String,
        val suggestions: AiMessageAuthor? = null,
        val askUser: List<AskUserCard> = emptyList(),
        val isShowPostAnswerControls: Boolean = true,
        val feedbackType: AiFeedbackType = AiFeedbackType.NONE,
        val isStreaming: Boolean = false,
        val markdownTypingState: AiSegmentPlaybackController = AiSegmentPlaybackController.initial(),
        val isReplacedFromThinking: Boolean = false,
        val createTime: Long = 0,
        val isStopped: Boolean = false, // 是否已停止（停止态 UI）
        val isShowStoppedActions: Boolean = false,
        val traceId: String? = null,
        val cardTheme: com.netease.gl.servicefeed.aiassist.entity.CardTheme? = null,
        val isHistory: Boolean = false, // 是否为历史记录
    ) : ChatItem()

    /**
     * Failed AI reply. content defaults to empty, so errorCode is the only detail that must be
     * supplied. isReplacedFromThinking mirrors the same flag on ResponseItem.
     */
    data class ErrorItem(
        val msgId: String,
        val errorCode: AiMsgErrorCode,
        val content: String = "",
        val feedbackType: AiFeedbackType = AiFeedbackType.NONE,
        val traceId: String? = null,
        val isReplacedFromThinking: Boolean = false,
    ) : ChatItem()

    /**
     * Placeholder shown while a reply is pending. It is keyed by `chatId` rather than `msgId`,
     * defaults to the `MAIN` kind, and has null content unless text is supplied.
     */
    data class ThinkingItem(
        val chatId: String,
        val kind: ThinkingKind = ThinkingKind.MAIN,
        val content: String? = null
    ) : ChatItem()

    /**
     * Placeholder row for voice input still being recognized. It holds only an id and a creation
     * time, with no text.
     */
    data class VoiceAsrLoadingItem(
        val id: String,
        val createTime: Long,
    ) : ChatItem()

}
