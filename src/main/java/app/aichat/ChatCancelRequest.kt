/*
 * Asks the server to cancel the chat turn named by the request trace id, sending the scene and,
 * when non-blank, a reason such as REASON_TIMEOUT. unpackResults then copies messageId, sessionId
 * and traceId from the response.
 */
package app.aichat

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto

class ChatCancelRequest(
    private val requestTraceId: String,
    private val scene: String = SCENE_DEFAULT,
    private val reason: String? = null
) : GLApiProto() {

    /**
     * Remain empty strings until unpackResults gets a non-null object that has these keys.
     */
    private var messageId: String = ""
    private var resultSessionId: String = ""
    private var traceId: String = ""

    override fun api(): String = "/ds-ai-assistant/chat/cancel"

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        if (params == null) return
        params.addProperty("traceId", requestTraceId)
        params.addProperty("scene", scene)
        // A null or blank reason leaves the key out entirely.
        reason?.takeIf { it.isNotBlank() }?.let {
            params.addProperty("reason", it)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        if (results == null) return
        messageId = results.get("messageId")?.asString ?: ""
        resultSessionId = results.get("sessionId")?.asString ?: ""
        traceId = results.get("traceId")?.asString ?: ""
    }

    fun getMessageId(): String = messageId

    fun getResultSessionId(): String = resultSessionId

    companion object {
        const val SCENE_DEFAULT = "ds_ai_chat"
        const val REASON_TIMEOUT = "TIMEOUT"
    }
}
