/*
 * Reacts to a kick-out packet by disconnecting the socket client and posting a ChatStatus event
 * that carries the packet's desc and reasonType.
 */
package com.netease.gl.coreim.socket

import android.text.TextUtils
import com.netease.gl.coreim.chat.common.model.ChatStatus
import eh.JsonHandler
import org.json.JSONObject
import yq.AppConfigCenter

class KickOutHandler internal constructor() : JsonHandler {
    override fun handle(rawData: JSONObject) {
        // optInt gives 0 when "reason" is missing or not numeric, so such a packet takes the else
        // branch and counts as an unconditional kick with status 9.
        val reason = rawData.optInt("reason")
        val desc = rawData.optString("desc")
        val reasonType = rawData.optString("reasonType")
        // Any reason other than 0 or 1 falls through and nothing happens.
        if (reason != 0) {
            if (reason == 1) {
                val devices = rawData.optString("devices")
                val deviceId = AppConfigCenter.services().accountService().deviceId
                // Kicked when no device list is given or this device is not in it
                if (TextUtils.isEmpty(devices) || devices != null && deviceId != null && !devices.contains(deviceId)) {
                    ImSocketClient.instance().disconnect()
                    AppConfigCenter.services().eventService().post(ChatStatus(7, desc, reasonType))
                }
            }
        } else {
            ImSocketClient.instance().disconnect()
            AppConfigCenter.services().eventService().post(ChatStatus(9, desc, reasonType))
        }
    }
}
