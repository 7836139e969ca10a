/*
 * Reports the last message a user has read in a chat room channel; unpackResults only defers to
 * the base class.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonObject
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomAitMember
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 群已读消息
 */
class ChatRoomReadMsgProto(val serverId: String,
                           val channelId: String,
                           val fromUid: String,
                           val readMsgId: Long
): GLApiProto() {
    override fun api(): String {
        return Util.d("")
    }

    var mentionInfoList:List<ChatRoomAitMember>? = null

    /**
     * All four values are sent unconditionally. readMsgId is passed as given, with no sentinel
     * check like the fetch requests use.
     */
    override fun packParams(params: JsonObject) {
        super.packParams(params)
        params.addProperty(Util.d(""), channelId)
        params.addProperty(Util.d(""), fromUid)
        params.addProperty(Util.d(""), serverId)
        params.addProperty(Util.d(""), readMsgId)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
    }
}
