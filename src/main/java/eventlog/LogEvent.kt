package eventlog

import com.google.gson.JsonObject

/**
 * A log event of the AI chat, named by its event id; [toJsonString] is what is sent.
 */
abstract class LogEvent(val eventId: String) {

    open fun toJsonString(): String = JsonObject().toString()

    /** A result card shown inside a chat card. */
    class ResultCardEvent(
        val chatCardId: String?,
        val resultCardId: String?
    ) : LogEvent("")

    /** A chat card shown. */
    class ChatCardEvent(
        val chatCardId: String?,
        val type: String?,
        val isRecommend: Boolean,
        val recommendIndex: Int
    ) : LogEvent("")

    /** How long a thinking item of the chat stayed. */
    class ThinkingEvent(
        val chatId: String,
        val kind: String,
        val content: String?,
        val durationMs: Long
    ) : LogEvent("")
}
