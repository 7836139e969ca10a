/*
 * Sends an API request with no parameters whose reply is a JSON array, parsed into Chatroom
 * objects with Chatroom's list type token.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonArray
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class JoinedChannelProto : GLApiProto() {
    override fun api(): String {
        return Util.d("")
    }

    var chatRoomList: List<Chatroom>? = null
    /**
     * Each reply replaces chatRoomList as a whole, and the list is null until the first reply has
     * been parsed.
     */
    override fun unpackResults(results: JsonArray?) {
        chatRoomList = JsonUtil.fromJson(results, Chatroom.CREATOR.LIST_TYPE_TOKEN)
    }
}
