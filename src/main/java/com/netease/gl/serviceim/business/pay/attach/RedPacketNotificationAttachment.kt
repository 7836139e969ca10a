/*
 * An OpenRedPacket notification attachment reporting that a red packet was opened. It carries the
 * packet id, whether the packet is finished, the uid of its owner and the uid of the user who
 * opened it. packData and parseDataInner move these four fields to and from JSON.
 */
package com.netease.gl.serviceim.business.pay.attach

import com.google.gson.JsonObject
import com.netease.gl.coreim.chat.common.attach.NewNotificationAttachment
import com.netease.gl.coreim.chat.team.constant.NotificationType
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util

class RedPacketNotificationAttachment: NewNotificationAttachment() {
    var id: String? = null
    /**
     * finish is false both here and in parseDataInner when no value is read.
     */
    var finish: Boolean = false
    var ownerUid: String? = null
    var openUid: String? = null

    override fun getType(): NotificationType {
        return NotificationType.OpenRedPacket
    }

    override fun getNotifyType(): String {
        return Util.d("")
    }

    override fun packData(): JsonObject {
        val data = JsonObject()
        data.addProperty(Util.d(""), id)
        data.addProperty(Util.d(""), finish)
        data.addProperty(Util.d(""), ownerUid)
        data.addProperty(Util.d(""), openUid)
        return data
    }

    override fun parseDataInner(notifyData: JsonObject?) {
        // When notifyData is null, all four fields keep their earlier values. Otherwise each one
        // is overwritten from notifyData.
        if (notifyData != null) {
            id = JsonUtil.getString(notifyData, Util.d(""))
            finish = JsonUtil.getBoolean(notifyData, Util.d(""), false)
            ownerUid = JsonUtil.getString(notifyData, Util.d(""))
            openUid = JsonUtil.getString(notifyData, Util.d(""))
        }
    }
}
