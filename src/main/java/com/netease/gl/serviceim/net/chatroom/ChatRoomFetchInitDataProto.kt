/*
 * Loads initial data for several channels of one server. packParams sends the channel id array
 * together with the sender uid and server id. unpackResults deserializes the returned array into
 * ChatRoomInitData items through a Gson TypeToken, then stamps each item with this request's
 * server id. The result is exposed as initInfoList.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.chatroom.model.ChatRoomInitData
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatRoomFetchInitDataProto(
        val serverId: String,
        val channelIds: List<String>,
        val fromUid: String
) : GLApiProto() {
    /**
     * This stays null until a response containing the list key is unpacked. A later response
     * without that key leaves the earlier value in place.
     */
    var initInfoList: List<ChatRoomInitData>? = null
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)

        val channelIdsArray = JsonArray()
        for (channelId in channelIds) {
            channelIdsArray.add(channelId)
        }
        params.add(Util.d(""), channelIdsArray)

        params.addProperty(Util.d(""), fromUid)
        params.addProperty(Util.d(""), serverId)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val initInfoListKey = Util.d("")
        try {
            if (results != null && results.has(initInfoListKey)) {
                val tempInfoListString = results.getAsJsonArray(initInfoListKey)
                // The anonymous TypeToken subclass keeps the generic List<ChatRoomInitData> type
                // at runtime, so Gson builds typed elements instead of maps.
                val tempInfoList =
                        JsonUtil.fromJson<List<ChatRoomInitData>>(
                                tempInfoListString, object : TypeToken<List<ChatRoomInitData>>() {}
                        )
                initInfoList = tempInfoList
                if (tempInfoList != null){
                    for (initData in tempInfoList){
                        // The item objects are shared with initInfoList, so this loop also updates
                        // what callers see.
                        initData.serverId = serverId
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
