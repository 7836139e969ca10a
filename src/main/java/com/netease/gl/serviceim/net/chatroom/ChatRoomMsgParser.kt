/*
 * Turns one message JSON element into ChatRoomMsgDetails, shared by the fetch requests above. It
 * deserializes with JsonUtil, fills a missing client id from the server id, then stores structured
 * content as raw JSON text on the message and on its referenced message.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonElement
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomMsgDetails
import com.netease.xcrash.Util

/**
 * 解析聊天室消息
 */
object ChatRoomMsgParser{


    fun parseMsgFromProto(json: JsonElement): ChatRoomMsgDetails? {
        val referenceKey = Util.d("")
        val contentKey = Util.d("")
        val details = JsonUtil.fromJson(json, ChatRoomMsgDetails::class.java)
        // When clientMsgId is null or empty and msgId exists, its text form is used, so msgId 4521
        // gives clientMsgId "4521".
        if(details?.clientMsgId.isNullOrEmpty()){
            if(details != null && null != details.msgId){
                details.clientMsgId = details.msgId.toString()
            }
        }
        // json.asJsonObject throws for a non-object element. The catch then returns details
        // without the content adjustments.
        try{
            // content 可能是对象或数组, 统一保存为字符串
            if(json.asJsonObject.has(contentKey) && json.asJsonObject.get(contentKey).isJsonObject && details != null){
                // An object content such as {"a":1} is kept as the string of that JSON, not as a
                // parsed structure.
                details.content = json.asJsonObject.get(contentKey).toString()
            }
            if(json.asJsonObject.has(contentKey) && json.asJsonObject.get(contentKey).isJsonArray && details != null){
                details.content = json.asJsonObject.get(contentKey).toString()
            }
            if(json.asJsonObject.has(referenceKey) && json.asJsonObject.get(referenceKey).isJsonObject){
                val referenceElement = json.asJsonObject.get(referenceKey)
                if(details != null){
                    val referenceMsgInfo = details.referenceMsgInfo
                    // Only object content of the referenced message is re-stored as text; array
                    // content there keeps whatever deserialization produced.
                    if(referenceMsgInfo != null && referenceElement.asJsonObject.has(contentKey) && referenceElement.asJsonObject.get(contentKey).isJsonObject){
                        referenceMsgInfo.content = referenceElement.asJsonObject.get(contentKey).toString()
                    }
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        // Null when JsonUtil yields nothing for the element.
        return details
    }
}
