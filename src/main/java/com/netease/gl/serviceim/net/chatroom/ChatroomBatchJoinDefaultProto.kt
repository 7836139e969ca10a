/*
 * Sends a list of square ids to the endpoint named by api() and reads back a list of Chatroom
 * objects. packParams puts the ids into one JSON array under a single key. unpackResults looks for
 * a keyed array in the reply object and parses that array into chatRoomList.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatroomBatchJoinDefaultProto(private val squareIds: List<String>) : GLApiProto() {

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        val array = JsonArray()
        squareIds.forEach {
            array.add(it)
        }
        params?.add(Util.d(""), array)
    }

    var chatRoomList: List<Chatroom>? = null
    override fun unpackResults(results: JsonObject?) {
        try {
            results?.run {
                // The list is parsed only when the reply has that key; otherwise chatRoomList
                // keeps its current value, which is null until it is first set.
                Util.d("").takeIf { this.has(it) }
                        ?.run {
                            val dataArray = getAsJsonArray(this)
                            chatRoomList =
                                    JsonUtil.fromJson(dataArray, Chatroom.LIST_TYPE_TOKEN)
                        }
            }
        } catch (e: Exception) {
            // An exception here is only printed, and chatRoomList is left as it was because the
            // assignment comes last.
            e.printStackTrace()
        }
    }
}
