package ai.assistant.model

import com.netease.gl.compfeed.aiassistant.model.AiMessageAuthor

/**
 * 推荐追问更新结果
 */
data class SuggestionUpdate(
    val traceId: String,
    val messageId: String,
    val suggestions: AiMessageAuthor,
)
