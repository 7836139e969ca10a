package aiproto

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.netease.gl.servicenet.proto.GLApiProto

/**
 * One page of the AI assistant's session list (/ds-ai-assistant/sessions/scroll, the path
 * AiAssistantRepoImpl logs). A null cursor asks for the first page; the next page starts after
 * [cursorSessionId].
 */
class ListSessionsProto(
    private val cursorSessionId: String? = null,
    private val size: Int = DEFAULT_SIZE,
) : GLApiProto() {

    /** The sessions of this page, newest first as the server sends them. */
    var sessions: List<Session> = emptyList()
        private set

    var hasMore: Boolean = false
        private set

    override fun api(): String = PATH

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        if (params == null) return
        cursorSessionId?.takeIf { it.isNotBlank() }?.let { params.addProperty("cursorSessionId", it) }
        params.addProperty("size", size)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        if (results == null) return
        val array = results.get("sessions")?.takeIf { it.isJsonArray }?.asJsonArray
        sessions = array?.mapNotNull { element ->
            val obj = element?.takeIf { it.isJsonObject }?.asJsonObject ?: return@mapNotNull null
            Session(
                sessionId = obj.stringOrNull("sessionId"),
                title = obj.stringOrNull("title") ?: obj.stringOrNull("sessionName"),
                updateTime = obj.get("updateTime")?.takeIf { it.isJsonPrimitive }?.asLong ?: 0L,
            )
        }.orEmpty()
        hasMore = results.get("hasMore")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
    }

    private fun JsonObject.stringOrNull(name: String): String? =
        get(name)?.takeIf { it.isJsonPrimitive }?.asString

    data class Session(
        @SerializedName("sessionId") val sessionId: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("updateTime") val updateTime: Long = 0L,
    )

    companion object {
        const val PATH = "/ds-ai-assistant/sessions/scroll"
        const val DEFAULT_SIZE = 20
    }
}
