/*
 * Reads one string field from a socket command and, when it parses as a list of
 * TeamSystemMessageEntity, inserts the whole list through the system message service.
 */
package com.netease.gl.coreim.socket

import android.text.TextUtils
import com.netease.gl.coreim.socket.interfaces.ISocketCommandParser
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.team.model.TeamSystemMessageEntity
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util
import org.json.JSONObject

class TeamSystemParser internal constructor(): ISocketCommandParser {
    override fun onParse(rawData: JSONObject) {
        val public = rawData.optString(Util.d(""))
        if (!TextUtils.isEmpty(public)) {
            val list = JsonUtil.fromJson(public, TeamSystemMessageEntity.LIST_TYPE_TOKEN)
            // An empty or absent field, or a null result from JsonUtil.fromJson, ends the call
            // without inserting anything.
            if (list != null) {
                Sdks.serviceIMSdk.systemMessageService().insertTeamSystemMessage(list)
            }
        }
    }
}
