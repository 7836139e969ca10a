/*
 * Sends one user question to the assistant, optionally with images, and reads back the ids, card
 * theme and A/B test results for the reply. packParams leaves out optional fields that are blank
 * or empty. It nests squareId and schedulerId under "sessionParams" and filters images through the
 * file-private helpers at the bottom. unpackResults fills the read-only properties, which keep
 * their defaults until a non-null response arrives.
 */
package app.aichat

import ai.assistant.model.AiImageInfo
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.compfeed.aiassistant.model.ChatMessageParser
import com.netease.gl.servicefeed.aiassist.entity.CardTheme
import com.netease.gl.servicenet.proto.GLApiProto

class ChatSendRequest(
    private val question: String,
    private val requestTraceId: String,
    private val sessionId: String? = null,
    private val squareId: String? = null,
    private val schedulerId: String? = null,
    private val roleId: String = ROLE_ID_DEFAULT,
    private val scene: String = SCENE_DEFAULT,
    private val images: List<AiImageInfo> = emptyList(),
) : GLApiProto() {

    companion object {
        const val ROLE_ID_DEFAULT = "ds_assistant"
        const val SCENE_DEFAULT = "ds_ai_chat"
        /**
         * Default for abtestResultsJson, so that property always holds JSON array text.
         */
        private const val EMPTY_ABTEST_RESULTS_JSON = "[]"
    }

    var messageId: String = ""
        private set
    var traceId: String = ""
        private set
    var resultSessionId: String = ""
        private set
    var cardTheme: CardTheme? = null
        private set
    var abtestResultsJson: String = EMPTY_ABTEST_RESULTS_JSON
        private set

    override fun api(): String {
        return "/ds-ai-assistant/chat/send"
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params ?: return
        params.addProperty("roleId", roleId)
        params.addProperty("question", question)
        params.addProperty("scene", scene)
        params.addProperty("traceId", requestTraceId)
        sessionId?.takeIf { it.isNotBlank() }?.let {
            params.addProperty("sessionId", it)
        }
        // Built separately and attached only if at least one of squareId or schedulerId is
        // non-blank; otherwise the key is omitted.
        val sessionParams = JsonObject()
        squareId?.takeIf { it.isNotBlank() }?.let {
            sessionParams.addProperty("squareId", it)
        }
        schedulerId?.takeIf { it.isNotBlank() }?.let {
            sessionParams.addProperty("schedulerId", it)
        }
        if (sessionParams.size() > 0) {
            params.add("sessionParams", sessionParams)
        }
        val imageJsonArray = JsonArray()
        // Keeps only http(s) images with positive width and height, then drops later duplicates of
        // the same url. For example, [a.png 10x10, a.png 20x20, b.png 0x5] sends only the first
        // a.png.
        images.asSequence()
            .filter(::isHttpUrl)
            .filter(::hasValidSize)
            .distinctBy(::extractUrl)
            .forEach { image ->
                imageJsonArray.add(
                    JsonObject().apply {
                        addProperty("url", image.url)
                        addProperty("w", image.width)
                        addProperty("h", image.height)
                    }
                )
            }
        // The "images" key is sent only when at least one image survives the filters.
        if (imageJsonArray.size() > 0) {
            params.add("images", imageJsonArray)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        results ?: return
        messageId = results.get("messageId")?.asString.orEmpty()
        resultSessionId = results.get("sessionId")?.asString.orEmpty()
        traceId = results.get("traceId")?.asString.orEmpty()
        // If "heroAnimResources" or its "cardTheme" is missing or not an object, null is passed to
        // parseCardTheme.
        cardTheme = ChatMessageParser.parseCardTheme(results.get("heroAnimResources")
            ?.takeIf { it.isJsonObject }
            ?.asJsonObject
            ?.get("cardTheme")
            ?.takeIf { it.isJsonObject }
            ?.asJsonObject)
        // Stores the array as raw JSON text; a missing or non-array value falls back to "[]".
        abtestResultsJson = results.get("abtestResults")
            ?.takeIf { it.isJsonArray }
            ?.toString()
            ?: EMPTY_ABTEST_RESULTS_JSON
    }
}

/**
 * These helpers are private to this file, so the identical ones in ImageAuditRequest.kt do not
 * clash.
 */
private fun isHttpUrl(image: AiImageInfo): Boolean {
    return image.url.startsWith("http://") || image.url.startsWith("https://")
}

private fun hasValidSize(image: AiImageInfo): Boolean {
    return image.width > 0 && image.height > 0
}

private fun extractUrl(image: AiImageInfo): String {
    return image.url
}
