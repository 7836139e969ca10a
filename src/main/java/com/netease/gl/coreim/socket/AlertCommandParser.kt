/*
 * Turns an alert command from the socket into an AppAlertEntity and passes it to the voice
 * service. The JSON text is read from one field of the raw command and deserialized with JsonUtil.
 */
package com.netease.gl.coreim.socket

import com.netease.gl.coreim.socket.interfaces.ISocketCommandParser
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.system.model.AppAlertEntity
import com.netease.gl.serviceim.filter.GlChatFilterManager
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util
import org.json.JSONObject

internal class AlertCommandParser : ISocketCommandParser {

    public override fun onParse(rawData: JSONObject) {
        val json: String? = rawData.optString(Util.d(""))
        val appAlertEntity: AppAlertEntity? = JsonUtil.fromJson(json, AppAlertEntity::class.java)
        // Nothing is notified when deserialization yields null or when GlChatFilterManager says
        // the alert should be filtered out.
        if ((appAlertEntity != null) && !GlChatFilterManager.filterAlertMessage(appAlertEntity)) {
            Sdks.serviceIMSdk.voiceService().notifyAlert(appAlertEntity)
        }
    }
}
