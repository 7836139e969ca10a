/*
 * Sends one profile setting for a chatroom target, made of the profile type, target id, scope and
 * value. The companion constants are the string values for chatroom do-not-disturb on or off and
 * for the channel notification modes.
 */
package com.netease.gl.serviceim.net.chatroom

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ChatroomProfileSetProto(
        private val targetId: String?,
        private val useScope: String?,
        private val value: String?,
        private val profileType: String? = Util.d("")
) : GLApiProto() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * These are strings because value is sent as a string property.
         */
        const val CHATROOM_NOT_DISTURB_ON = "1"
        const val CHATROOM_NOT_DISTURB_OFF = "0"

        // 频道是否接受消息的通知 （频道免打扰设置）
        const val CHANNEL_ACCEPT_ALL = "1"
        /**
         * For channels, CHANNEL_ONLY_AIT is "0", so a channel value of "0" does not mean the same
         * as CHATROOM_NOT_DISTURB_OFF.
         */
        const val CHANNEL_ONLY_AIT = "0"
        const val CHANNEL_NOT_DISTURB = "2"
    }
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 114767, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            params?.run {
                // All four fields are nullable and written unconditionally. profileType takes its
                // constructor default when the caller omits it.
                addProperty(Util.d(""), profileType)
                addProperty(Util.d(""), targetId)
                addProperty(Util.d(""), useScope)
                addProperty(Util.d(""), value)
            }
        }
    }
}
