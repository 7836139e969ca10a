/*
 * Saves one profile switch for a target by sending the profile type, target id, scope and value.
 * The companion constants are string values for value: chatroom do-not-disturb on or off, or a
 * channel's receive mode (only @ me, all messages, do not disturb).
 */
package com.netease.gl.serviceim.net.chatroom.channel

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 设置开关状态
 */
class ChannelProfileSetProto(private val targetId: String?, private val useScope: String?, private val value: String?, private val profileType: String? = Util.d("")) : GLApiProto() {

    companion object {
        //聊天室开关状态：开启
        const val CHATROOM_NOT_DISTURB_ON: String = "1"
        //聊天室开关状态：关闭
        const val CHATROOM_NOT_DISTURB_OFF: String = "0"

        //频道只接受@我消息
        const val CHANNEL_ONLY_AIT: String = "0"
        //频道接受所有消息
        const val CHANNEL_ACCEPT_ALL: String = "1"
        //频道开关免打扰
        const val CHANNEL_NOT_DISTURB: String = "2"
    }

    override fun api() = Util.d("")

    /**
     * No field is filtered, so a null constructor argument is passed to addProperty as null.
     */
    override fun packParams(params: JsonObject?) {
        params?.addProperty(Util.d(""), profileType)
        params?.addProperty(Util.d(""), targetId)
        params?.addProperty(Util.d(""), useScope)
        params?.addProperty(Util.d(""), value)
    }
}
