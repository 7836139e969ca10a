/*
 * Builds the request body for a batch read report on one server. The sender uid and server id go
 * in as top-level properties, and each channel is paired with its highest read message id into an
 * array of objects. No result parsing is overridden here, so only the outgoing parameters are
 * shaped by this class.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util
import kotlin.math.min

class ChatRoomBatchReadMsgProto(val serverId: String,
                                val fromUid: String,
                                val channelIdList: List<String>,
                                val readMaxMsgIdList: List<Long>// 用于记录该频道最大阅读的msgId
) : GLApiProto() {
    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)

        // When params is null, nothing is packed and the call only runs the superclass packing.
        params?.let { body ->
            body.addProperty(Util.d(""), fromUid)
            body.addProperty(Util.d(""), serverId)
            val jsonArray = JsonArray()
            // Pairs channel ids with read max msg ids; extra entries of the longer list are ignored
            for (i in 0 until min(channelIdList.size, readMaxMsgIdList.size)) {
                // For example, 3 channel ids and 2 message ids produce 2 objects, for the first
                // two channels.
                val jsonObject = JsonObject()
                jsonObject.addProperty(Util.d(""), channelIdList[i])
                jsonObject.addProperty(Util.d(""), readMaxMsgIdList[i])
                jsonArray.add(jsonObject)
            }
            body.add(Util.d(""), jsonArray)
        }
    }
}
