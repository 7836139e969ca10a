/*
 * A BindAlipay notification attachment whose only payload is a text string. packData writes it to
 * one JSON property, and parseDataInner reads it back.
 */
package com.netease.gl.serviceim.business.pay.attach

import com.google.gson.JsonObject
import com.netease.gl.coreim.chat.common.attach.NewNotificationAttachment
import com.netease.gl.coreim.chat.team.constant.NotificationType
import com.netease.gl.glbase.util.JsonUtil
import com.netease.xcrash.Util

class BindAlipayNotificationAttachment(var text: String? = "") :
    NewNotificationAttachment() {

    override fun getNotifyType(): String {
        return Util.d("")
    }

    override fun getType(): NotificationType {
        return NotificationType.BindAlipay
    }

    override fun packData(): JsonObject {
        val data = JsonObject()

        data.addProperty(Util.d(""), text)

        return data
    }

    /**
     * The key is built with the same Util.d call that packData uses, so a packed attachment parses
     * back to the same text.
     */
    override fun parseDataInner(notifyData: JsonObject?) {
        text = JsonUtil.getString(notifyData, Util.d(""))
    }
}
