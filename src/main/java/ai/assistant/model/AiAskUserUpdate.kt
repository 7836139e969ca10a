/*
 * Carries the ask-user cards for one message within one trace.
 */
package ai.assistant.model

data class AiAskUserUpdate(
    val traceId: String,
    val messageId: String,
    val cards: List<AskUserCard>
)
