/*
 * Sends a chat entity of one content type to parseNotifyMessage. onParse returns true only when
 * the type matched and the handler ran, and false otherwise.
 */
package com.netease.gl.coreim.socket

import android.text.TextUtils
import com.netease.gl.coreim.socket.interfaces.ISocketMsgParser
import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.xcrash.Util

internal class NotifyParser : ISocketMsgParser {

    fun parse(chatEntity: ChatEntity): Boolean {
        if (TextUtils.equals(Util.d(""), chatEntity.contentType)) {
            GlChatSocketMessageParser.parseNotifyMessage(chatEntity)
            return true
        }
        return false
    }

    public override fun onParse(entity: ChatEntity): Any? {
        return parse(entity)
    }
}
