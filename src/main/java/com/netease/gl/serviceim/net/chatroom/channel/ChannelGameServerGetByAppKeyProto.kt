/*
 * Builds the request that looks up game-server chat rooms for a list of pairs, sending each pair
 * as an object of its first and second values in list order, and parses the response array into
 * chatrooms. Only an array response is handled here, so chatrooms stays null until
 * unpackResults(JsonArray) runs.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChannelGameServerGetByAppKeyProto(private val appKeyListInfo: List<Pair<String, String>>) : GLApiProto(){
    override fun api() = Util.d("")
    var chatrooms: List<Chatroom>?=null

    override fun packParams(params: JsonObject?) {
        val jsonArray = JsonArray()
        appKeyListInfo.forEach {
            val jsonObject = JsonObject()
            jsonObject.addProperty(Util.d(""), it.first)
            jsonObject.addProperty(Util.d(""), it.second)
            jsonArray.add(jsonObject)
        }
        params?.add(Util.d(""), jsonArray)
    }

    override fun unpackResults(results: JsonArray?) :Unit{
        chatrooms = JsonUtil.fromJson(results, object : TypeToken<List<Chatroom>>() {})
    }
}
