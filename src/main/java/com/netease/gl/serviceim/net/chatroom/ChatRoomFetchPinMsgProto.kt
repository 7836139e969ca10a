/*
 * Fetches the pinned messages of a chat room channel. packParams sends the server and channel ids
 * and an optional beforeId. unpackResults fills msgList from the reply array through
 * ChatRoomMsgParser, dropping elements that parse to null.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonObject
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgDetails
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 获取聊天室置顶消息
 */
class ChatRoomFetchPinMsgProto(val serverId: String,
                               val channelId: String,
                               val beforeId: Long): GLApiProto() {
    override fun api(): String {
        return Util.d("")
    }
    var msgList: MutableList<ChatRoomMsgDetails>? = null

    /**
     * params is nullable here, and a null params makes every write a no-op. Here beforeId is
     * treated as unset when it is 0, not -1, so 0 is never sent.
     */
    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), serverId)
        params?.addProperty(Util.d(""), channelId)
        if(beforeId != 0L){
            params?.addProperty(Util.d(""), beforeId)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        try{
            // Reset to an empty list on each call, so a reply without the array key leaves an
            // empty list, not the previous result.
            msgList = mutableListOf()
            if(results?.has(Util.d(""))?:false){
                results?.getAsJsonArray(Util.d(""))?.forEach {
                    ChatRoomMsgParser.parseMsgFromProto(it)?.apply {
                        msgList?.add(this)
                    }
                }
            }
        }catch ( e: Exception){
            e.printStackTrace()
        }
    }
}
