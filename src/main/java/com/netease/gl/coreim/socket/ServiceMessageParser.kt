/*
 * Turns a socket ChatEntity into a service message. It returns null when the score-ranking filter
 * rejects the entity, when parsing yields nothing, or when the chat-room system message cache
 * marks the parsed id as hidden.
 */
package com.netease.gl.coreim.socket

import com.netease.gl.coreim.socket.interfaces.ISocketMsgParser
import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.gl.serviceim.sdk.Sdks

class ServiceMessageParser internal constructor(): ISocketMsgParser {
    override fun onParse(jsonObj: ChatEntity): Any? {
        if(GlChatSocketMessageParser.shouldFilterScoreRankingServiceMessage(jsonObj)){
            return null
        }
        val message = GlChatSocketMessageParser.parseServiceMessage(jsonObj)
        return message?.takeIf {!Sdks.serviceIMSdk.getChatRoomSystemMessageCache().isHide(message.id)}
    }
}
