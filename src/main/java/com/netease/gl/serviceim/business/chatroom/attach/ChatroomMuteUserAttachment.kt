/*
 * Describes a chat room mute notification: who muted which users, over what scope and for how many
 * minutes, plus server, channel, square, message id and sender nick. The init block and getType
 * both fix the notification type. packData writes every field into one flat JSON object. Reading
 * is split in two: parseData lets the parent parse first and then reads the context fields from
 * the data it receives, while parseDataInner reads operator, scope, duration and target list from
 * the notify data it is given.
 */
package com.netease.gl.serviceim.business.chatroom.attach

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.coreim.chat.common.attach.NewNotificationAttachment
import com.netease.gl.coreim.chat.team.constant.NotificationType
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util

class ChatroomMuteUserAttachment: NewNotificationAttachment() {
    var operatorUid: String? = null // 操作者的 uid
    var scope: String? = null // 禁言范围
    /**
     * The same list object is kept across parses; parseDataInner clears and refills it instead of
     * replacing it.
     */
    var targetUidList: MutableList<String> = mutableListOf() // 目标用户

    var serverId: String? = null
    var channelId: String? = null
    var squareId: String? = null
    /**
     * Becomes -1 after parseDataInner when the duration key is absent, because -1 is the default
     * passed to JsonUtil.getInt.
     */
    var durationMinutes: Int? = null // 禁言时长
    var fromNick: String? = null

    var msgId: Long? = null

    init {
        setType(NotificationType.MuteChatroomMember)
    }

    override fun getType() = NotificationType.MuteChatroomMember

    override fun getNotifyType() = Util.d("")

    override fun packData(): JsonObject {
        val json = JsonObject()
        json.addProperty(Util.d(""), operatorUid)
        json.addProperty(Util.d(""), scope)
        // Targets go in as a JSON array of strings; the other fields are plain properties, and
        // Gson stores a null one as JSON null.
        json.add(Util.d(""), targetUidList.toJsonArray())
        json.addProperty(Util.d(""), durationMinutes)

        json.addProperty(Util.d(""), serverId)
        json.addProperty(Util.d(""), channelId)
        json.addProperty(Util.d(""), squareId)
        json.addProperty(Util.d(""), msgId)
        json.addProperty(Util.d(""), fromNick)
        return json
    }

    private fun List<String>?.toJsonArray(): JsonArray {
        val jsonArray = JsonArray()
        // toList copies the list so the array is built from a snapshot; a null receiver yields an
        // empty array.
        this?.toList()?.forEach { uid ->
            jsonArray.add(uid)
        }
        return jsonArray
    }

    private fun fromJsonArray(jsonObject: JsonObject?, key: String?): List<String>? {
        return runCatching {
            // Gives null when the object is null, the key is missing or not an array, or Gson
            // conversion throws, which runCatching turns into null.
            jsonObject?.takeIf { it.has(key ?: "") && it.get(key).isJsonArray }?.let {
                JsonUtil.fromJson(it.get(key).asJsonArray, object : TypeToken<List<String>>() {})
            }
        }.getOrNull()
    }

    override fun parseData(data: JsonObject?) {
        super.parseData(data)
        if (data != null) {
            serverId = JsonUtil.getString(data, Util.d(""))
            channelId = JsonUtil.getString(data, Util.d(""))
            squareId = JsonUtil.getString(data, Util.d(""))
            // -1186 marks a missing id and is turned back into null, so an absent msgId stays null
            // rather than holding a number.
            msgId = JsonUtil.getLong(data, Util.d(""), -1186L)
            if (msgId == -1186L) {
                msgId = null
            }
            fromNick = JsonUtil.getString(data, Util.d(""))
        }

    }

    override fun parseDataInner(notifyData: JsonObject?) {
        if (notifyData != null) {
            operatorUid = JsonUtil.getString(notifyData, Util.d(""))
            scope = JsonUtil.getString(notifyData, Util.d(""))
            durationMinutes = JsonUtil.getInt(notifyData, Util.d(""), -1)
            targetUidList.clear()
            // A missing or malformed target array leaves the list empty, since fromJsonArray
            // returns null and orEmpty replaces it with an empty list.
            targetUidList.addAll(fromJsonArray(notifyData, Util.d(""))?.toList().orEmpty())
        }
    }
}
