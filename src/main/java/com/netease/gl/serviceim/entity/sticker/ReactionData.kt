/*
 * Converts reactions between a JSON array string and a LinkedHashMap of ReactionEntry keyed by
 * emoji, and turns that map into StickerAggregationItem lists. Parsing skips non-object elements
 * and elements without a non-empty emoji. If two elements share an emoji, the later one replaces
 * the earlier but keeps the earlier position in the map. The field names come from Util.d calls
 * that parsing and toJson both use, so a string from toJson can be read back by parseReactions.
 */
package com.netease.gl.serviceim.entity.sticker

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.netease.xcrash.Util

object ReactionData {

    private val gson = Gson()

    fun parseReactions(json: String?): LinkedHashMap<String, ReactionEntry> {
        // Null, empty or malformed input, including a root that is not an array, yields an empty
        // map instead of an exception.
        if (json.isNullOrEmpty()) return LinkedHashMap()
        return try {
            val array = JsonParser.parseString(json).asJsonArray
            parseReactionArray(array)
        } catch (e: Exception) {
            LinkedHashMap()
        }
    }

    /**
     * 解析完整的 reactions 数组（List 格式）
     */
    private fun parseReactionArray(array: JsonArray): LinkedHashMap<String, ReactionEntry> {
        val result = LinkedHashMap<String, ReactionEntry>()
        val userListType = object : TypeToken<List<ReactionUser>>() {}.type
        for (element in array) {
            if (!element.isJsonObject) continue
            val obj = element.asJsonObject
            val emoji = obj.get(Util.d(""))?.asString?.takeIf { it.isNotEmpty() } ?: continue
            // An element with no users field is skipped here, while parseFromUpdateResult treats
            // it as an empty list.
            val usersElement = obj.get(Util.d("")) ?: continue
            // A users value that fails to deserialize becomes an empty list instead of dropping
            // the entry.
            val users = runCatching { gson.fromJson<List<ReactionUser>>(usersElement, userListType) }.getOrNull() ?: emptyList()
            val countKey = Util.d("")
            // An entry with no users but an explicit count is kept, even when that count is zero.
            if (users.isEmpty() && !obj.has(countKey)) continue
            // A missing count falls back to the user list size: two users and no count give 2.
            val count = if (obj.has(countKey)) obj.get(countKey).asInt else users.size
            val containMeKey = Util.d("")
            // The stored flag is used as is and is not checked against any uid.
            val containMe = if (obj.has(containMeKey)) obj.get(containMeKey).asBoolean else false
            result[emoji] = ReactionEntry(emoji, users, count, containMe)
        }
        return result
    }

    /**
     * 解析更新结果中的 reactions 数组，containMe 由 selfUid 是否在用户列表中决定
     */
    fun parseFromUpdateResult(reactionArray: JsonArray, selfUid: String): LinkedHashMap<String, ReactionEntry> {
        val result = LinkedHashMap<String, ReactionEntry>()
        val userListType = object : TypeToken<List<ReactionUser>>() {}.type
        for (element in reactionArray) {
            if (!element.isJsonObject) continue
            val obj = element.asJsonObject
            val emoji = obj.get(Util.d(""))?.asString?.takeIf { it.isNotEmpty() } ?: continue
            val users = obj.get(Util.d(""))?.let { runCatching { gson.fromJson<List<ReactionUser>>(it, userListType) }.getOrNull() } ?: emptyList()
            val countKey = Util.d("")
            val count = if (obj.has(countKey)) obj.get(countKey).asInt else users.size
            // Entries whose count, explicit or derived, is zero or negative are dropped.
            if (count <= 0) continue
            // containMe is always recomputed from selfUid, and any stored flag in the element is
            // ignored.
            val containMe = users.any { it.uid == selfUid }
            result[emoji] = ReactionEntry(emoji, users, count, containMe)
        }
        return result
    }

    fun toJson(reactions: Map<String, ReactionEntry>?): String? {
        if (reactions.isNullOrEmpty()) return null
        return try {
            val array = JsonArray()
            reactions.forEach { (_, data) ->
                if (data.users.isNotEmpty() || data.count > 0) {
                    val obj = JsonObject()
                    obj.addProperty(Util.d(""), data.emoji)
                    obj.add(Util.d(""), gson.toJsonTree(data.users))
                    obj.addProperty(Util.d(""), data.count)
                    obj.addProperty(Util.d(""), data.containMe)
                    array.add(obj)
                }
            }
            // An array left empty after filtering gives null, the same as empty input. A
            // serialization failure also gives null.
            if (array.size() == 0) null else gson.toJson(array)
        } catch (e: Exception) {
            null
        }
    }

    fun toStickerAggregationItems(
        reactions: Map<String, ReactionEntry>?,
        selfUid: String
    ): List<StickerAggregationItem> {
        if (reactions.isNullOrEmpty()) return emptyList()
        return reactions.mapNotNull { (_, data) ->
            if (data.users.isEmpty() && data.count <= 0) null else StickerAggregationItem(
                emojiId = data.emoji,
                emojiUrl = data.emoji,
                count = data.count,
                isMeReacted = data.containMe || data.users.any { it.uid == selfUid },
                participants = data.users.map { StickerParticipant(uid = it.uid, nick = it.nick) }
            )
        }
    }
}
