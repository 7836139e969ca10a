/*
 * Parses a ChatEntity into a wework message, checking its ext JSON before anything else.
 */
package com.netease.gl.coreim.socket

import android.text.TextUtils
import com.netease.gl.coreim.socket.interfaces.ISocketMsgParser
import com.netease.gl.coreim.socket.model.ChatEntity
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.wework.model.WeworkExtData
import com.netease.xcrash.Util

class WeworkMessageParser internal constructor (): ISocketMsgParser {
    override fun onParse(jsonObj: ChatEntity): Any? {
        if (!TextUtils.isEmpty(jsonObj.ext)) {
            val data = JsonUtil.fromJson(jsonObj.ext, WeworkExtData::class.java)
            // When ext decodes to WeworkExtData and filterAndroid() is true, the message is
            // dropped before its content type is even checked.
            if (data != null && data.filterAndroid()) {
                return null
            }
        }
        // Only content types other than the one from Util.d are parsed; that type yields null.
        if(!TextUtils.equals(Util.d(""), jsonObj.contentType)){
            return GlChatSocketMessageParser.parseWeworkMessage(jsonObj)
        }
        return null
    }
}
