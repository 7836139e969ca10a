/*
 * Requests the chatrooms for a list of square ids, sent as one JSON array parameter. Unlike the
 * batch-join request, the reply is taken as a bare array and parsed directly into chatrooms.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatroomBySquareProto(val squareIds: List<String>) : GLApiProto() {

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        val array = JsonArray()
        squareIds.forEach {
            array.add(it)
        }
        params?.add(Util.d(""), array)
    }

    var chatrooms: List<Chatroom>? = null

    /**
     * chatrooms stays null until this parse runs.
     */
    override fun unpackResults(results: JsonArray?) {
        chatrooms = JsonUtil.fromJson(results, object : TypeToken<List<Chatroom>>() {})
    }

}
