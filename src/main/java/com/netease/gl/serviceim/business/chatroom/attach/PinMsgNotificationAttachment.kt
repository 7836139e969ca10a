/*
 * Describes a chat room pin notification: who changed a pin on which message, whose message it
 * was, and whether the pin is now enabled. packData writes all fields into one flat JSON object.
 * parseDataInner fills operator, message id, sender uid, sender nick and the enable flag from the
 * notify data, and parseData reads server, channel, nick and square from its own data after
 * calling the parent.
 */
package com.netease.gl.serviceim.business.chatroom.attach

import com.google.gson.JsonObject
import com.netease.gl.coreim.chat.common.attach.NewNotificationAttachment
import com.netease.gl.coreim.chat.team.constant.NotificationType
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util

class PinMsgNotificationAttachment : NewNotificationAttachment() {
    override fun getType() = NotificationType.PinMsg

    override fun getNotifyType() = Util.d("")

    var operatorUid: String? = null
    var senderUid: String? = null
    var senderNick: String? = null
    var enable: Boolean = false
    var serverId: String? = null
    var channelId: String? = null
    /**
     * Stays -1 when unset, and parsing also gives -1 when the message-id key is missing, since -1
     * is the default passed to JsonUtil.getLong.
     */
    var msgId: Long = -1L
    var fromNick: String? = null
    var squareId: String? = null

    override fun packData() = JsonObject().apply {
        addProperty(Util.d(""), operatorUid)
        addProperty(Util.d(""), msgId)
        addProperty(Util.d(""), senderUid)
        addProperty(Util.d(""), senderNick)
        // enable and msgId are never null, so they are always written with a value, while a null
        // string field becomes JSON null.
        addProperty(Util.d(""), enable)
        addProperty(Util.d(""), serverId)
        addProperty(Util.d(""), channelId)
        addProperty(Util.d(""), fromNick)
        addProperty(Util.d(""), squareId)
    }

    override fun parseDataInner(notifyData: JsonObject?) {
        if (notifyData != null) {
            operatorUid = JsonUtil.getString(notifyData, Util.d(""))
            msgId = JsonUtil.getLong(notifyData, Util.d(""), -1L)
            senderUid = JsonUtil.getString(notifyData, Util.d(""))
            // A missing flag reads as false, the same as the field's initial value.
            enable = JsonUtil.getBoolean(notifyData, Util.d(""), false)
            senderNick = JsonUtil.getString(notifyData, Util.d(""))
        }
    }

    override fun parseData(data: JsonObject?) {
        super.parseData(data)
        if (data != null) {
            serverId = JsonUtil.getString(data, Util.d(""))
            channelId = JsonUtil.getString(data, Util.d(""))
            fromNick = JsonUtil.getString(data, Util.d(""))
            squareId = JsonUtil.getString(data, Util.d(""))
        }
    }
}
