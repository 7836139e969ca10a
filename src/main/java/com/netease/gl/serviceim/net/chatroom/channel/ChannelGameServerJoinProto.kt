/*
 * Builds the request that joins a single role to its game-server channel and reads back that room.
 * packParams calls the base packParams first, then adds app key, server, role id and server name.
 * unpackResults parses one nested object of the response into roomServer.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChannelGameServerJoinProto(val roleEntity: RoleEntity) : GLApiProto(){
    override fun api() = Util.d("")
    var roomServer: Chatroom?=null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), roleEntity.appKey)
        params!!.addProperty(Util.d(""), roleEntity.server)
        params.addProperty(Util.d(""), roleEntity.roleId)
        params.addProperty(Util.d(""), roleEntity.serverName)
    }

    override fun unpackResults(results: JsonObject?){
        results?.let { res->
            roomServer = JsonUtil.fromJson(res.getAsJsonObject(Util.d("")), Chatroom::class.java)
        }
    }
}
