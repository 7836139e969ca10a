/*
 * Fetches several channels by id and parses them into Channel objects. packParams copies the id
 * list into one JSON array. The reply may arrive either as an object holding an array under a key
 * or as a bare array, and each unpackResults overload handles one of these forms.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.Channel
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatRoomChannelBatchGetProto(private val channelIds: List<String>) : GLApiProto() {

    var channelList: List<Channel>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        val channelIdsArray = JsonArray()
        channelIds.forEach {
            channelIdsArray.add(it)
        }
        params?.add(Util.d(""), channelIdsArray)
    }

    override fun unpackResults(results: JsonObject?) {
        val key = Util.d("")
        try {
            if (results?.has(key) == true) {
                // channelList is set only when the key is present. A parse failure is printed and
                // leaves channelList unchanged.
                channelList = JsonUtil.fromJson(results.getAsJsonArray(key), Channel.getLIST_TYPE_TOKEN())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        try {
            // This overload handles the bare-array form. If parsing throws, the stack trace is
            // printed and channelList stays as it was.
            channelList = JsonUtil.fromJson(results, Channel.getLIST_TYPE_TOKEN())

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
