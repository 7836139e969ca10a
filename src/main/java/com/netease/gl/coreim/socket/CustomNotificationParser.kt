/*
 * Sends a chat entity to the custom-notification handler of GlChatSocketMessageParser when its
 * content type matches one value.
 */
package com.netease.gl.coreim.socket

import android.text.TextUtils
import com.netease.gl.coreim.socket.interfaces.ISocketMsgParser
import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.xcrash.Util

internal class CustomNotificationParser : ISocketMsgParser {

    fun parse(chatEntity: ChatEntity): Boolean {
        if (TextUtils.equals(chatEntity.contentType, Util.d(""))) GlChatSocketMessageParser.parseCustomNotification(
            chatEntity
        )
        // True is returned even when the content type did not match and nothing was parsed.
        return true
    }

    public override fun onParse(entity: ChatEntity): Any? {
        return parse(entity)
    }
}
