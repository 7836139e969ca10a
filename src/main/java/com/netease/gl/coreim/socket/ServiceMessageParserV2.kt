/*
 * Handles a ChatEntity whose contentType equals the type from Util.d as a revoke and returns null
 * for it. Any other content type is parsed and returned as a service V2 message.
 */
package com.netease.gl.coreim.socket

import android.text.TextUtils
import com.netease.gl.coreim.socket.interfaces.ISocketMsgParser
import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.xcrash.Util

class ServiceMessageParserV2 internal constructor(): ISocketMsgParser {
    override fun onParse(jsonObj: ChatEntity): Any? {
        if(TextUtils.equals(Util.d(""), jsonObj.contentType) ) {
            GlChatSocketMessageParser.parseRevokeTypeMessage(jsonObj)
        }else {
            return GlChatSocketMessageParser.parseServiceV2Message(jsonObj)
        }
        return null
    }
}
