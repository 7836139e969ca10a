/*
 * Fetches one page of a session's chat history and turns the response into AiHistoryMessage
 * objects. The page is placed around an optional cursor message. packParams writes the query
 * fields, and unpackResults reads the paging fields and then maps each message entry. The session
 * id from the response must be stored before the mapping, because each message uses it and falls
 * back to the constructor's id. Callers read hasMore and messages after the response is unpacked;
 * both can only be set inside this class.
 */
package app.aichat

import ai.assistant.model.AiHistoryImage
import ai.assistant.model.AiHistoryMessage
import com.google.gson.JsonObject
import com.netease.gl.compfeed.aiassistant.model.AiFeedbackType
import com.netease.gl.compfeed.aiassistant.model.AiMessageRole
import com.netease.gl.compfeed.aiassistant.model.AiPayloadMessageType
import com.netease.gl.compfeed.aiassistant.model.ChatMessageParser
import com.netease.gl.servicenet.proto.GLApiProto

class ChatHistoryRequest(
    private val sessionId: String,
    private val cursorMessageId: String? = null,
    private val direction: String = DIRECTION_BEFORE,
    private val size: Int = DEFAULT_SIZE,
) : GLApiProto() {

    companion object {
        const val DIRECTION_AFTER = "after"
        const val DIRECTION_BEFORE = "before"
        /**
         * Page size used when none is given; packParams still clamps it to 1..100.
         */
        const val DEFAULT_SIZE = 20
    }

    var hasMore: Boolean = false
        private set
    private var resultSize: Int = 0
    private var resultSessionId: String = ""
    var messages: List<AiHistoryMessage> = emptyList()
        private set

    override fun api(): String {
        return "/ds-ai-assistant/chat/history"
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params ?: return
        params.addProperty("sessionId", sessionId)
        // A null or blank cursor leaves the field out entirely instead of sending an empty string.
        cursorMessageId?.takeIf { it.isNotBlank() }?.let {
            params.addProperty("cursorMessageId", it)
        }
        params.addProperty("direction", direction)
        // Clamps the requested size to 1..100: 0 becomes 1, 250 becomes 100, and the default 20
        // passes unchanged.
        params.addProperty("size", size.coerceIn(1, 100))
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // With no results, hasMore, messages and the other fields keep their current values, which
        // start as false and empty.
        results ?: return

        // Must be assigned before the messages mapping below, which reads it to fill each
        // message's session id.
        resultSessionId = results.get("sessionId")?.asString.orEmpty()
        hasMore = results.get("hasMore")?.asBoolean ?: false
        resultSize = results.get("size")?.asInt ?: 0
        // A missing "messages" array yields an empty list rather than null.
        messages = results.getAsJsonArray("messages")?.mapNotNull { element ->
            val item = element.asJsonObject ?: return@mapNotNull null
            val role = AiMessageRole.parse(item.get("role")?.asString)
            val payloadType = AiPayloadMessageType.parse(item.get("messageType")?.asString)
            val text = item.get("text")?.asString.orEmpty()
            val agentResult = item.get("agentResult")?.asString.orEmpty()
            val messageId = item.get("messageId")?.asString.orEmpty()
            // A blank or missing response session id falls back to the request's id; for example,
            // "" with constructor id "s1" gives "s1".
            val sessionId = resultSessionId.ifBlank { this.sessionId }
            val finishReason = ChatMessageParser.optString(item, "finishReason")
            // Finished assistant messages show the agent result when one is present.
            val displayText = if (
                role == AiMessageRole.ASSISTANT &&
                (payloadType == AiPayloadMessageType.DONE || payloadType == AiPayloadMessageType.SUGGESTION_DONE) &&
                agentResult.isNotEmpty()
            ) {
                agentResult
            } else {
                text
            }
            // Every history message starts with feedback NONE, and a missing timestamp becomes 0.
            AiHistoryMessage(
                messageId,
                sessionId,
                role,
                displayText,
                AiFeedbackType.NONE,
                null,
                item.get("timestamp")?.asLong ?: 0L,
                payloadType,
                finishReason,
                item.get("traceId")?.asString.orEmpty(),
                // Older records carry "thunkId" instead of "batchId".
                item.get("batchId")?.asString ?: item.get("thunkId")?.asString,
                ChatMessageParser.parseCardTheme(
                    item.get("heroAnimResources")
                        ?.takeIf { it.isJsonObject }
                        ?.asJsonObject
                        ?.get("cardTheme")
                        ?.takeIf { it.isJsonObject }
                        ?.asJsonObject,
                ),
                ChatMessageParser.parseSuggestions(item.get("suggestions")?.takeIf { it.isJsonObject }?.asJsonObject),
                ChatMessageParser.parseAskUserCards(item),
                parseImages(item, role),
                ChatMessageParser.parseToolProgress(item.getAsJsonArray("toolProgress")).orEmpty(),
            )
        }.orEmpty()
    }

    /**
     * Only USER messages carry images; other roles always get an empty list. Non-object entries
     * and entries with a blank url are dropped. A "w" or "h" that is missing or not a primitive
     * becomes 0.
     */
    private fun parseImages(json: JsonObject, role: AiMessageRole): List<AiHistoryImage> {
        if (role != AiMessageRole.USER) return emptyList()
        return json.getAsJsonArray("images")?.mapNotNull { element ->
            val obj = element as? JsonObject ?: return@mapNotNull null
            val url = obj.get("url")?.asString.orEmpty()
            if (url.isBlank()) return@mapNotNull null
            AiHistoryImage(
                url = url,
                width = obj.get("w")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0,
                height = obj.get("h")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0,
            )
        }.orEmpty()
    }
}
