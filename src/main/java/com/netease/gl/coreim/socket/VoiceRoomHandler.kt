/*
 * Parses the packet's "body" string into a VoiceRoomEntity and hands it to the IM service's
 * onVoiceRoom. A null parse result ends handling without any call.
 */
package com.netease.gl.coreim.socket

import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.voiceroom.model.VoiceRoomEntity
import eh.JsonHandler
import org.json.JSONObject
import yq.AppConfigCenter

class VoiceRoomHandler internal constructor() : JsonHandler {
    override fun handle(rawData: JSONObject) {
        val entity = JsonUtil.fromJson(rawData.optString("body"), VoiceRoomEntity::class.java) ?: return
        AppConfigCenter.services().imService().onVoiceRoom(entity)
    }
}
