/*
 * Builds the request that lifts mutes from a batch of users, like the add request but without a
 * duration or square id. packParams writes the server id, the optional channel id, the type picked
 * by isServer and a de-duplicated uid array.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 聊天频道禁言用户移除
 */
class ChannelMuteUserRemoveProto(val serverId: String?,
                                 val channelId: String?,
                                 val isServer: Boolean,
                                 val uidList: List<String>?
) : GLApiProto() {
    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        if (params == null) {
            return
        }
        // 服务器 ID
        params.addProperty(Util.d(""), this.serverId)
        // 禁言频道id
        this.channelId?.let {
            params.addProperty(Util.d(""), it)
        }
        // 禁言类型
        params.addProperty(Util.d(""), if (isServer) Util.d("") else Util.d(""))
        // 禁言的用户的uid,可以批量移除
        val jsonArrayMutedUid = JsonArray()
        // Duplicates are dropped and order is kept, and a null uidList still sends an empty array.
        uidList?.distinct()?.forEach {
            jsonArrayMutedUid.add(it)
        }
        params.add(Util.d(""), jsonArrayMutedUid)
    }

}
