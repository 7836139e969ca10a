/*
 * Parses a ChatEntity as a team system message only when its contentType equals the type from
 * Util.d; any other content type yields null.
 */
package com.netease.gl.coreim.socket

import android.text.TextUtils
import com.netease.gl.coreim.socket.interfaces.ISocketMsgParser
import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.xcrash.Util

class TeamSystemMessageParser internal constructor(): ISocketMsgParser {
    override fun onParse(jsonObj: ChatEntity): Any? {
        return if(TextUtils.equals(jsonObj.contentType, Util.d(""))) {
            GlChatSocketMessageParser.parseTeamSystemMessage(jsonObj)
        }else{
            null
        }
    }
}
