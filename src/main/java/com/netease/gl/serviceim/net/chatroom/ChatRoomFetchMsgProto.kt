/*
 * Builds the request that fetches a page of chat room messages and turns the reply into message
 * details. packParams writes the constructor fields into the request JSON under keys from Util.d.
 * unpackResults rebuilds msgList from the reply's message array, passing each element through
 * ChatRoomMsgParser. msgList is null until unpackResults has run.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonObject
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgDetails
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * @Description: 获取聊天室消息数据
 */
class ChatRoomFetchMsgProto(val serverId: String?,
                             val channelId: String?,
                             val fromUid: String?,
                             val afterId: Long = -1,     // -1 表示不传此参数
                             val aroundId: Long = -1,   // -1 表示不传此参数
                             val beforeId: Long = -1  // -1 表示不传此参数
                             ): GLApiProto() {
    override fun api(): String {
        return Util.d("")
    }

    var msgList: MutableList<ChatRoomMsgDetails>? = null

    /**
     * channelId, fromUid and serverId are written every time, as JSON null when they are null.
     * Each of the three position ids is added only when it is not -1. With the defaults none is
     * sent; afterId = 120 on its own sends just that one id.
     */
    override fun packParams(params: JsonObject) {
        super.packParams(params)
        params.addProperty(Util.d(""), channelId)
        params.addProperty(Util.d(""), fromUid)
        params.addProperty(Util.d(""), serverId)
        if(afterId != -1L){
            params.addProperty(Util.d(""), afterId)
        }
        if(aroundId != -1L){
            params.addProperty(Util.d(""), aroundId)
        }
        if(beforeId != -1L){
            params.addProperty(Util.d(""), beforeId)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        try{
            // The list is replaced before parsing, so a reply without the array key gives an empty
            // list rather than null. If an exception is thrown partway, msgList keeps the entries
            // parsed so far.
            msgList = mutableListOf()
            if(results?.has(Util.d(""))?:false){
                results?.getAsJsonArray(Util.d(""))?.forEach {
                    // Elements for which the parser returns null are skipped.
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
