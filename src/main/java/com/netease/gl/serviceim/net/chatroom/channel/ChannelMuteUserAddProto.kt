/*
 * Builds the request that mutes a batch of users, adding fields to the JSON body in a fixed order.
 * A null channel or square id is left out, a null server id is sent as an empty string and a null
 * duration as 0. The mute type is picked by isServer, and the uid list is de-duplicated before it
 * is sent.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 聊天频道禁言用户加入
 */
class ChannelMuteUserAddProto(val serverId: String?,
                              val channelId: String?,
                              val isServer: Boolean, val durationMinutes: Int?,
                              val squareId: String?,
                              val uidList: List<String>?
) : GLApiProto() {

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        // A null params object makes this a no-op, so nothing is written to the body.
        if (params == null) {
            return
        }
        // 服务器 ID，为空时传空串
        params.addProperty(Util.d(""), this.serverId ?: "")
        // 禁言频道id
        this.channelId?.let {
            params.addProperty(Util.d(""), it)
        }
        // 广场id
        this.squareId?.let {
            params.addProperty(Util.d(""), it)
        }
        // 禁言类型
        params.addProperty(Util.d(""), if (isServer) Util.d("") else Util.d(""))
        // 禁言时长,单位：分钟
        params.addProperty(Util.d(""), this.durationMinutes ?: 0)
        // 禁言的用户的uid,可以单次添加多个用户
        val jsonArrayMutedUid = JsonArray()
        // distinct() keeps the first occurrence of each uid in order, so ["a","b","a"] is sent as
        // ["a","b"]. A null uidList still produces an empty array rather than a missing field.
        uidList?.distinct()?.forEach {
            jsonArrayMutedUid.add(it)
        }
        params.add(Util.d(""), jsonArrayMutedUid)
    }

}
