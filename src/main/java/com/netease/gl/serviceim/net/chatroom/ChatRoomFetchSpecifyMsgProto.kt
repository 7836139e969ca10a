/*
 * Requests a single chat room message by id. unpackResults stores the parsed object in msg, which
 * stays null when the reply has no message object.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonObject
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgDetails
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * @Description: 获取指定消息
 */
class ChatRoomFetchSpecifyMsgProto(val serverId: String?,
                                   val channelId: String?,
                                   val msgId: Long = -1): GLApiProto() {
    override fun api(): String {
        return Util.d("")
    }

    var msg: ChatRoomMsgDetails? = null

    /**
     * msgId is sent only when it is not the default -1. Channel and server ids are always written,
     * even when null.
     */
    override fun packParams(params: JsonObject) {
        super.packParams(params)
        params.addProperty(Util.d(""), channelId)
        params.addProperty(Util.d(""), serverId)
        if(msgId != -1L){
            params.addProperty(Util.d(""), msgId)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        try{
            // msg is not reset first, so a reply without the key keeps any earlier value. A
            // non-object value makes getAsJsonObject throw, which is caught, leaving msg
            // unchanged.
            if(true == results?.has(Util.d(""))){
                msg = ChatRoomMsgParser.parseMsgFromProto(results?.getAsJsonObject(Util.d(""))!!)
            }
        }catch ( e: Exception){
            e.printStackTrace()
        }
    }

}
