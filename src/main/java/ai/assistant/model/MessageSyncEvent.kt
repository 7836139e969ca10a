package ai.assistant.model

/**
 * Posted on the event bus when an AI assistant message of uid's session is synced: an entry
 * question that was sent (isSent, question, squareId) or an answer whose content the message list
 * shows as its summary.
 */
data class MessageSyncEvent(
    val uid: String,
    val sessionId: String = "",
    val content: String = "",
    val isPlainText: Boolean = false,
    val time: Long = 0L,
    val isSent: Boolean = false,
    val question: String = "",
    val squareId: String? = null
)
