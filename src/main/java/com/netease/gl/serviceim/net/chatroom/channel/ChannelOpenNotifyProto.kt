/*
 * Toggles system message notifications for one channel by sending its id and the boolean
 * openNotify flag, and writes nothing when params is null.
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 切换系统消息通知
 */
class ChannelOpenNotifyProto(val channelId: String, private val openNotify: Boolean) : GLApiProto() {

    override fun api() = Util.d("")

    override fun packParams(params: JsonObject?) {
        params?.addProperty(Util.d(""), channelId)
        params?.addProperty(Util.d(""), openNotify)
    }
}
