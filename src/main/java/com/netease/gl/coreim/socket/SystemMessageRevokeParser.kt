/*
 * Handles system-message revokes: when contentType matches the type from Util.d, the content is
 * parsed into a revoke and passed to the system message service.
 */
package com.netease.gl.coreim.socket

import android.text.TextUtils
import com.netease.gl.coreim.socket.interfaces.ISocketMsgParser
import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util

class SystemMessageRevokeParser internal constructor(): ISocketMsgParser {
    fun onParseRevoke(jsonObj: ChatEntity): Boolean {
        if (TextUtils.equals(Util.d(""), jsonObj.contentType)) {
            val revoke = GlChatSocketMessageParser.parseSystemMsgRevoke(jsonObj.content)
            Sdks.serviceIMSdk.systemMessageService().handleSystemMessageRevoke(revoke)
            return true
        }
        return false
    }

    /**
     * Returns true only when a revoke was handled and false for any other content type, so callers
     * can tell whether the entity was consumed.
     */
    override fun onParse(entity: ChatEntity): Boolean {
        return onParseRevoke(entity)
    }
}
