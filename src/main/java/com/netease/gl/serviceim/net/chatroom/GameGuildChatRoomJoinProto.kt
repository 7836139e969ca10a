/*
 * Builds an API request that sends app key, server, server name, role and guild id values for a
 * guild chat room. Its reply hook is overridden with an empty body.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonObject
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GameGuildChatRoomJoinProto(
    val appKey: String?,
    val roleId: String?,
    val server: String?,
    val gameGuildId: String?,
    val serverName: String?,
) : GLApiProto() {

    override fun api(): String = Util.d("")

    /**
     * Each value is written only when it is non-null, so an absent field is left out of the
     * request instead of being sent as JSON null.
     */
    override fun packParams(params: JsonObject?) {
        appKey?.let { params?.addProperty(Util.d(""), it) }
        server?.let { params?.addProperty(Util.d(""), it) }
        serverName?.let { params?.addProperty(Util.d(""), it) }
        roleId?.let { params?.addProperty(Util.d(""), it) }
        gameGuildId?.let { params?.addProperty(Util.d(""), it) }
    }

    var chatRoom: Chatroom? = null
    override fun unpackResults(results: JsonObject?) {
    }
}
