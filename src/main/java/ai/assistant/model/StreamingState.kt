package ai.assistant.model

import com.netease.gl.compfeed.aiassistant.model.AiMessageAuthor
import com.netease.gl.compfeed.aiassistant.model.AiTypingStatus
import com.netease.gl.servicefeed.aiassist.entity.CardTheme

/**
 * 流式传输状态数据模型
 */
data class StreamingState(
    val chatId: String,
    val msgId: String,
    val accumulatedText: String,
    val typingStatus: AiTypingStatus,
    val startTime: Long,
    val isDone: Boolean,
    val sessionId: String = "",
    val traceId: String = chatId,
    val messageId: String = msgId,
    val markdownTypingState: AiSegmentPlaybackController = AiSegmentPlaybackController(),
    val agentResult: String = "",
    val finishReason: String? = null,
    val batchId: String? = null,
    val suggestions: AiMessageAuthor? = null,
    val askUser: List<AskUserCard> = emptyList(),
    val showStoppedActions: Boolean = true,
    val cardTheme: CardTheme? = null,
    val receivedChunks: Map<String, String> = emptyMap(),
    val fromResumeFinalize: Boolean = false,
)
