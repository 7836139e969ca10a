/*
 * For a ChatEntity whose contentType equals the type from Util.d, tries to update a link message's
 * state; onParse returns null in every case.
 */
package com.netease.gl.coreim.socket

import com.netease.gl.coreim.socket.interfaces.ISocketMsgParser
import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.xcrash.Util

class UpdateMsgStateParser internal constructor(): ISocketMsgParser {
    override fun onParse(jsonObj: ChatEntity): Any? {
        if (jsonObj.contentType == Util.d("")) {
            GlChatSocketMessageParser.tryUpdateLinkMsgState(jsonObj)
        }
        return null
    }
}
