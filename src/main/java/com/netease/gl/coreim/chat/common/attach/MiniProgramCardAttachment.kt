/*
 * Carries a MiniProgramData card as a chat attachment. parse builds an instance from an attachment
 * string, and toJson serializes the whole object, so the data field is what carries the card. The
 * send flag is ignored, replies are off, and the brief and push text are fixed Util.d strings.
 */
package com.netease.gl.coreim.chat.common.attach

import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util

class MiniProgramCardAttachment() : MsgAttachment {
    override fun canReply() = false

    override fun getMessageReplyBrief() = Util.d("")

    override fun getPushContent() = Util.d("")

    override fun toJson(send: Boolean): String {
        return JsonUtil.toJsonString(this)
    }

    fun getTitle(): String {
        return data?.title ?: ""
    }

    companion object {
        fun parse(attach: String): MiniProgramCardAttachment? {
            // Returns null when the string can't be read as MiniProgramData, instead of an
            // attachment with no data.
            val data = JsonUtil.fromJson(attach, MiniProgramData::class.java) ?: return null
            return MiniProgramCardAttachment().apply {
                this.data = data
            }
        }
    }

    var data: MiniProgramData? = null
}
