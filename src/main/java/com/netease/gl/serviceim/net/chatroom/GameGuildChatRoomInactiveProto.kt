/*
 * Builds an API request that carries server id, app key, server, guild and role values; it
 * overrides no result parsing.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GameGuildChatRoomInactiveProto(
    val serverId: String?,
    val appKey: String?,
    val server: String?,
    val guildId: String?,
    val roleId: String?,
) : GLApiProto() {

    override fun api(): String = Util.d("")

    /**
     * Only non-null values become properties, and a null params leaves the request unchanged.
     */
    override fun packParams(params: JsonObject?) {
        serverId?.let { params?.addProperty(Util.d(""), it) }
        appKey?.let { params?.addProperty(Util.d(""), it) }
        server?.let { params?.addProperty(Util.d(""), it) }
        guildId?.let { params?.addProperty(Util.d(""), it) }
        roleId?.let { params?.addProperty(Util.d(""), it) }
    }
}
