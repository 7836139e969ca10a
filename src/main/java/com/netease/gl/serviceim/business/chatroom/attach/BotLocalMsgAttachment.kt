/*
 * Attachment with no JSON body, push text or reply brief, which also refuses replies.
 */
package com.netease.gl.serviceim.business.chatroom.attach

import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment

class BotLocalMsgAttachment : MsgAttachment {
    override fun toJson(send: Boolean) = ""

    override fun getPushContent() = ""

    override fun getMessageReplyBrief() = ""

    override fun canReply() = false
}
