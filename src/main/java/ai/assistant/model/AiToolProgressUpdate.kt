/*
 * Pairs session, trace and message IDs with tool progress items.
 */
package ai.assistant.model

/**
 * 工具进度更新结果
 */
data class AiToolProgressUpdate(
    val sessionId: String,
    val traceId: String,
    val messageId: String,
    val toolProgress: List<ToolProgressItem>,
) {
    /**
     * A blank current ID matches only a blank sessionId; otherwise needs exact equality.
     */
    fun isSameSession(currentSessionId: String): Boolean =
        if (currentSessionId.isBlank()) sessionId.isBlank() else sessionId == currentSessionId
}
