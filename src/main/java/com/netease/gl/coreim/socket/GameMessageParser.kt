/*
 * Passes a chat entity to GlChatSocketMessageParser.parseGameMessage and returns its result.
 */
package com.netease.gl.coreim.socket

import com.netease.gl.coreim.socket.interfaces.ISocketMsgParser
import com.netease.gl.coreim.socket.model.ChatEntity

internal class GameMessageParser : ISocketMsgParser {

    public override fun onParse(chatEntity: ChatEntity): Any? {
        val entity: Any? = GlChatSocketMessageParser.parseGameMessage(chatEntity)
        // A null result is returned as null, so the elvis adds no other case.
        return entity ?: return null
    }
}
