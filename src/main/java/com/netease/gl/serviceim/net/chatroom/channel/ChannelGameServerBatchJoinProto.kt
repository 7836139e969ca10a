/*
 * Builds one request that joins several game-server roles to their channels and collects the
 * resulting chat rooms. packParams turns each RoleEntity into an object holding app key, server,
 * role id and server name, kept in list order, and adds the whole array under one key. The
 * response is accepted either as a bare array or as an object wrapping that array.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChannelGameServerBatchJoinProto(private val roleList:List<RoleEntity>) : GLApiProto(){
    override fun api() = Util.d("")
    var chatrooms: List<Chatroom>?=null

    override fun packParams(params: JsonObject?) {
        val jsonArray = JsonArray()
        roleList.forEach {
            val jsonObject = JsonObject()
            jsonObject.addProperty(Util.d(""), it.appKey)
            jsonObject.addProperty(Util.d(""), it.server)
            jsonObject.addProperty(Util.d(""), it.roleId)
            jsonObject.addProperty(Util.d(""), it.serverName)
            jsonArray.add(jsonObject)
        }
        // An empty roleList still sends an empty array.
        params?.add(Util.d(""), jsonArray)
    }

    override fun unpackResults(results: JsonArray?) :Unit{
        chatrooms = JsonUtil.fromJson(results, object : TypeToken<List<Chatroom>>() {})
    }

    override fun unpackResults(results: JsonObject?) {
        val list = Util.d("")
        results?.run {
            if (has(list)) {
                // If the key is missing, chatrooms keeps its previous value, which is null on a
                // fresh instance.
                chatrooms = JsonUtil.fromJson(getAsJsonArray(list), object : TypeToken<List<Chatroom>>() {})
            }
        }
    }
}
