/*
 * Removes one manager from a channel by sending the channel id and that manager's uid. Both are
 * non-null by type, and nothing is written when params is null.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 移除频道管理员
 */
class ChannelRemoveManagerProto(private val channelId: String,
                                private val uid: String) : GLApiProto() {

    override fun api() = Util.d("")

    override fun packParams(params: JsonObject?) {
        params?.addProperty(Util.d(""), channelId)
        params?.addProperty(Util.d(""), uid)
    }
}
