/*
 * Fetches mention entries for one channel. packParams sends the channel id, sender uid and server
 * id. unpackResults deserializes the returned array into ChatRoomAitMember items, which are held
 * in mentionInfoList.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomAitMember
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatRoomFetchMentionsProto(val serverId: String,
                                 val channelId: String,
                                val fromUid: String
) : GLApiProto() {

    /**
     * This is null until a response with the list key arrives. It is not reset when unpacking
     * starts, so a response that lacks the key keeps the previous value.
     */
    var mentionInfoList: List<ChatRoomAitMember>? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject) {
        super.packParams(params)

        params.addProperty(Util.d(""), channelId)
        params.addProperty(Util.d(""), fromUid)
        params.addProperty(Util.d(""), serverId)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val listKey = Util.d("")
        try {
            if (results != null && results.has(listKey)) {
                val tempInfoListString = results.getAsJsonArray(listKey)
                mentionInfoList =
                        JsonUtil.fromJson<List<ChatRoomAitMember>>(
                                tempInfoListString, object : TypeToken<List<ChatRoomAitMember>>() {}
                        )
            }
        } catch (e: Exception) {
            // Because the assignment happens only after fromJson returns, a malformed array is
            // logged here and leaves mentionInfoList unchanged.
            e.printStackTrace()
        }
    }
}
