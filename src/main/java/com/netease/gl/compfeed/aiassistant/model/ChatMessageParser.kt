package com.netease.gl.compfeed.aiassistant.model

import ai.assistant.model.AskUserCard
import ai.assistant.model.ToolProgressItem
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.aiassist.entity.CardTheme

/**
 * Reads the parts of an AI chat record (history item or send result) that the models carry:
 * card theme, follow-up suggestions, ask-user cards and tool progress. A missing or malformed
 * part gives null or an empty list, never an exception.
 */
object ChatMessageParser {

    /** The value of a primitive field as text; null when the field is absent, null or not a primitive. */
    fun optString(json: JsonObject?, key: String): String? =
        json?.get(key)?.takeIf { it.isJsonPrimitive }?.asString

    /** The theme object read by its field names (isEnabled, lightColor, darkColor). */
    fun parseCardTheme(json: JsonObject?): CardTheme? =
        json?.let { runCatching { JsonUtil.fromJson(it, CardTheme::class.java) }.getOrNull() }

    /** The follow-up questions of a record's "suggestions" object ("items"). */
    fun parseSuggestions(json: JsonObject?): AiMessageAuthor? {
        val items = json?.getAsJsonArrayOrNull("items") ?: return null
        return AiMessageAuthor(items.mapNotNull { it.takeIf { e -> e.isJsonPrimitive }?.asString })
    }

    /**
     * The record's "askUser" cards. A card needs an askToolId and a known bizType; others are
     * skipped.
     */
    fun parseAskUserCards(json: JsonObject?): List<AskUserCard> {
        val cards = json?.getAsJsonArrayOrNull("askUser") ?: return emptyList()
        return cards.mapNotNull { element ->
            val card = element.takeIf { it.isJsonObject }?.asJsonObject ?: return@mapNotNull null
            val askToolId = optString(card, "askToolId")?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
            val bizType = AskUserBizType.parse(optString(card, "bizType")) ?: return@mapNotNull null
            AskUserCard(
                askToolId = askToolId,
                bizType = bizType,
                status = AskUserStatus.parse(optString(card, "status")),
                scene = optString(card, "scene"),
                options = card.getAsJsonArrayOrNull("options")?.mapNotNull { option ->
                    val obj = option.takeIf { it.isJsonObject }?.asJsonObject ?: return@mapNotNull null
                    val id = optString(obj, "id") ?: return@mapNotNull null
                    CardItem(id, optString(obj, "label"))
                }.orEmpty(),
                defaultRoleInfo = card.get("defaultRoleInfo")?.takeIf { it.isJsonObject }?.let {
                    runCatching { JsonUtil.fromJson(it, AiRoleInfo::class.java) }.getOrNull()
                },
            )
        }
    }

    /** The record's tool progress steps; null when the array is absent. */
    fun parseToolProgress(array: JsonArray?): List<ToolProgressItem>? = array?.mapNotNull { element ->
        val obj = element.takeIf { it.isJsonObject }?.asJsonObject ?: return@mapNotNull null
        ToolProgressItem(
            progressId = optString(obj, "progressId").orEmpty(),
            label = optString(obj, "label").orEmpty(),
            skillId = optString(obj, "skillId").orEmpty(),
            content = optString(obj, "content").orEmpty(),
        )
    }

    private fun JsonObject.getAsJsonArrayOrNull(key: String): JsonArray? =
        get(key)?.takeIf { it.isJsonArray }?.asJsonArray
}
