/*
 * One page of a session's history; size defaults to the message count.
 */
package ai.assistant.model

data class AiHistoryResponse(
    val sessionId: String,
    val messages: List<AiHistoryMessage>,
    val hasMore: Boolean,
    val nextCursor: String?,
    val size: Int = messages.size
)
