/*
 * Builds the request body that reports a user's answer to an ask-tool card, and reads back the ids
 * the server returns. The constructor fixes every input. packParams writes the trace ids, the
 * card's askToolId and scene, an optional sessionId, an optional sessionParams object and a
 * confirmInfo object whose bizParams come from buildBizParams. unpackResults fills three fields
 * that the getters expose, so until it runs with a non-null object the getters return empty
 * strings.
 */
package app.aichat

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.compfeed.aiassistant.model.AiRoleInfo
import com.netease.gl.compfeed.aiassistant.model.AskUserBizType
import com.netease.gl.compfeed.aiassistant.model.CardItem
import com.netease.gl.servicenet.proto.GLApiProto
import ai.assistant.model.AskToolSelection
import ai.assistant.model.AskUserCard

class AskToolChooseRequest(
    private val requestTraceId: String,
    private val srcTraceId: String,
    private val sessionId: String?,
    private val squareId: String?,
    private val sessionTitle: String?,
    private val entrySource: String?,
    private val selection: AskToolSelection,
    private val scene: String = SCENE_DEFAULT
) : GLApiProto() {

    /**
     * Filled only by unpackResults; a key missing from the response leaves the empty string.
     */
    private var messageId: String = ""
    private var resultSessionId: String = ""
    private var traceId: String = ""

    override fun api(): String = "/ds-ai-assistant/askTool/choose"

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        if (params == null) return

        params.addProperty("traceId", requestTraceId)
        params.addProperty("srcTraceId", srcTraceId)
        params.addProperty("askToolId", selection.askCard.askToolId)
        // The card's own scene wins, and the constructor scene (default SCENE_DEFAULT) is used
        // only when the card's scene is null.
        params.addProperty("scene", selection.askCard.scene ?: scene)
        // A null or blank session id leaves the key out instead of sending an empty value.
        sessionId?.takeIf { it.isNotBlank() }?.let { params.addProperty("sessionId", it) }

        buildSessionParams()?.let { params.add("sessionParams", it) }
        params.add("confirmInfo", JsonObject().apply {
            addProperty("bizType", selection.askCard.bizType.rawValue)
            add("bizParams", buildBizParams(selection))
        })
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

    fun getTraceId(): String = traceId

    private fun buildSessionParams(): JsonObject? {
        // A linked map keeps insertion order, so the keys appear as squareId, session_title,
        // entry_source, each only when non-blank.
        val params = linkedMapOf<String, String>()
        squareId?.takeIf { it.isNotBlank() }?.let { params["squareId"] = it }
        sessionTitle?.takeIf { it.isNotBlank() }?.let { params["session_title"] = it }
        entrySource?.takeIf { it.isNotBlank() }?.let { params["entry_source"] = it }
        // Returning null instead of an empty object lets packParams omit sessionParams entirely.
        if (params.isEmpty()) return null
        return JsonObject().apply {
            params.forEach { (key, value) -> addProperty(key, value) }
        }
    }

    private fun buildBizParams(selection: AskToolSelection): JsonObject {
        val askTool = selection.askCard
        return JsonObject().apply {
            when (askTool.bizType) {
                AskUserBizType.SINGLE_CHOICE, AskUserBizType.MULTI_CHOICE -> {
                    // The user's role info is preferred over the card default. Non-empty
                    // selectedChoices are sent as they are; otherwise selectedIds are resolved
                    // against the card options. With no role info at all, the choices array is
                    // empty.
                    val roleInfo = selection.roleInfo ?: askTool.defaultRoleInfo
                    val choices = roleInfo?.selectedChoices
                        ?.takeIf { roleInfo != null && it.isNotEmpty() }
                        ?: buildFallbackChoices(askTool, roleInfo)
                    add("choices", JsonArray().apply {
                        choices.forEach { choice ->
                            add(JsonObject().apply {
                                addProperty("id", choice.id)
                                addProperty("label", choice.label)
                            })
                        }
                    })
                }

                // Each role field is copied only when non-blank, so a missing or empty roleInfo
                // gives an empty bizParams object.
                AskUserBizType.BIND_ROLE -> {
                    val roleInfo = selection.roleInfo ?: askTool.defaultRoleInfo
                    roleInfo?.appKey?.takeIf { it.isNotBlank() }?.let { addProperty("appKey", it) }
                    roleInfo?.roleId?.takeIf { it.isNotBlank() }?.let { addProperty("roleId", it) }
                    roleInfo?.serverId?.takeIf { it.isNotBlank() }?.let { addProperty("serverId", it) }
                    roleInfo?.roleName?.takeIf { it.isNotBlank() }?.let { addProperty("roleName", it) }
                    roleInfo?.roleIcon?.takeIf { it.isNotBlank() }?.let { addProperty("roleIcon", it) }
                    roleInfo?.roleInfoSubtitle?.takeIf { it.isNotBlank() }?.let { addProperty("roleInfoSubtitle", it) }
                }
            }
        }
    }

    // Resolves the selected ids against the card's options, skipping unknown ids.
    private fun buildFallbackChoices(
        askTool: AskUserCard,
        roleInfo: AiRoleInfo?
    ): List<CardItem> {
        // Results follow the order of selectedIds. Example: selectedIds [a, x] with options a and
        // b yields only option a.
        val cardById = askTool.options.associateBy { it.id }
        val selectedIds = roleInfo?.selectedIds.orEmpty()
        return selectedIds.mapNotNull { cardById[it] }
    }

    companion object {
        const val SCENE_DEFAULT = "ds_ai_chat"
    }
}
