/*
 * Fetches specific messages by channel and message id. packParams writes the sender uid, the
 * server id and one object per requested channel/message pair. unpackResults parses the returned
 * message array through ChatRoomMsgParser into msgList.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgDetails
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatRoomFetchBatchSpecifyMsgProto(val serverId: String?,
                                        val fromUid: String?,
                                        val specifyMsgIds: List<SpecifyChannelMsg>
) : GLApiProto() {

    /**
     * This is null until a response is unpacked. After that it is a list that is empty when the
     * message array is missing, and partial when parsing throws midway.
     */
    var msgList: MutableList<ChatRoomMsgDetails>? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject) {
        super.packParams(params)

        params.addProperty(Util.d(""), fromUid)
        params.addProperty(Util.d(""), serverId)
        val specifyArray = JsonArray()
        for (specify in specifyMsgIds){
            val specifyObj = JsonObject()
            specifyObj.addProperty(Util.d(""), specify.channelId)
            specifyObj.addProperty(Util.d(""), specify.msgId)
            specifyArray.add(specifyObj)
        }
        params.add(Util.d(""), specifyArray)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        try {
            // The list is reset on every unpack, so it never mixes messages from two responses.
            msgList = mutableListOf()
            val msgListKey = Util.d("")
            if (results != null && results.has(msgListKey)) {
                val jsonArray = results.getAsJsonArray(msgListKey)
                for (jsonObject in jsonArray) {
                    // Messages that the parser returns as null are dropped, and the rest keep the
                    // response order.
                    val chatDetails = ChatRoomMsgParser.parseMsgFromProto(jsonObject)
                    chatDetails?.let {
                        msgList?.add(it)
                    }
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

