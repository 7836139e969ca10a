/*
 * Wraps one BotP2PMarkdownContent chunk as a non-replyable attachment. parse builds it from JSON,
 * title exposes the chunk text, and toJson serializes only the chunk rather than the wrapper.
 */
package com.netease.gl.coreim.chat.common.attach

import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util

class MarkdownTypingAttachment : MsgAttachment {
    var data: BotP2PMarkdownContent? = null
    /**
     * Empty when data or its text is null.
     */
    val title: String
        get() = data?.text.orEmpty()

    override fun getMessageReplyBrief(): String {
        return Util.d("")
    }

    override fun getPushContent(): String {
        return Util.d("")
    }

    override fun canReply(): Boolean {
        return false
    }

    /**
     * Returns an empty string when data is null or serializes to an empty string.
     */
    override fun toJson(send: Boolean): String {
        return data?.let { content ->
            JsonUtil.toJsonString(content)!!.takeIf { it.isNotEmpty() }
        }.orEmpty()
    }

    override fun toString(): String {
        return Util.d("") +
                data?.msgId +
                Util.d("") +
                data?.chuckId +
                Util.d("") +
                data?.reasoning +
                Util.d("") +
                data?.text +
                Util.d("") +
                data?.timestamp
    }

    companion object {
        /**
         * Returns null when JsonUtil yields null for the input; otherwise the parsed content
         * becomes data.
         */
        fun parse(attach: String): MarkdownTypingAttachment? {
            val content = JsonUtil.fromJson(attach, BotP2PMarkdownContent::class.java)
            return content?.let {
                MarkdownTypingAttachment().apply {
                    data = it
                }
            }
        }
    }
}
