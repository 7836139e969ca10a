/*
 * Pins a chat room message and reads two long values, msgTime and notifyMsgId, from the reply.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 *  置顶聊天室消息
 */
class ChatRoomPinMsgProto(val serverId:String?, val channelId: String?, val msgId: Long?): GLApiProto() {
    override fun api(): String {
        return Util.d("")
    }

    var msgTime: Long? = null
    var notifyMsgId: Long? = null

    /**
     * All three values are written even when null. Unlike the fetch requests, super.packParams is
     * not called here.
     */
    override fun packParams(params: JsonObject?) {
        params?.addProperty(Util.d(""), serverId)
        params?.addProperty(Util.d(""), channelId)
        params?.addProperty(Util.d(""), msgId)
    }

    override fun unpackResults(results: JsonObject?) {
        // Any exception is swallowed. If the second read fails, msgTime keeps the value already
        // assigned.
        try {
            msgTime = results?.get(Util.d(""))?.asLong
            notifyMsgId = results?.get(Util.d(""))?.asLong
        } catch (e: Throwable) {

        }

    }
}
