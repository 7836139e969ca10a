/*
 * Deserializes one string field of a socket command into a VoiceCommandEntity and forwards it to
 * the voice service. Nothing is sent when deserialization gives null.
 */
package com.netease.gl.coreim.socket

import com.netease.gl.coreim.socket.interfaces.ISocketCommandParser
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.voiceroom.model.VoiceCommandEntity
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util
import org.json.JSONObject

class VoiceRoomParser internal constructor(): ISocketCommandParser {
    override fun onParse(rawData: JSONObject) {
        val entity = JsonUtil.fromJson(rawData.optString(Util.d("")), VoiceCommandEntity::class.java)
        if (entity != null) {
            Sdks.serviceIMSdk.voiceService().notifyCommand(entity)
        }
    }
}
