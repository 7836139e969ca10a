/*
 * Requests a list of ChatroomApplyEntity items for a server id, sending one fixed extra parameter
 * with it, and parses the returned array into chatroomApplyList.
 */
package com.netease.gl.business.chatroom.proto

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.ChatroomApplyEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatroomApplyListProto(
    val serverId: String?
) : GLApiProto() {

    var chatroomApplyList: List<ChatroomApplyEntity>? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), Util.d(""))
        params?.addProperty(Util.d(""), serverId)
    }

    /**
     * chatroomApplyList is replaced only when the key is present, and otherwise keeps its earlier
     * value, which is null on a fresh proto. The anonymous TypeToken keeps the element type, so
     * Gson builds ChatroomApplyEntity objects.
     */
    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        results?.takeIf { it.has(Util.d("")) }
            ?.getAsJsonArray(Util.d(""))
            ?.also {
                chatroomApplyList = JsonUtil.fromJson(it, object : TypeToken<List<ChatroomApplyEntity>>() {})
            }
    }
}
