/*
 * Parses the packet's "body" string as a JSON array of TeamSystemMessageEntity and passes the
 * resulting list to the team service.
 */
package com.netease.gl.coreim.socket

import android.text.TextUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.team.model.TeamSystemMessageEntity
import eh.JsonHandler
import org.json.JSONObject
import yq.AppConfigCenter

class TeamSystemListHandler internal constructor() : JsonHandler {
    override fun handle(rawData: JSONObject) {
        val body = rawData.optString("body")
        // Stops on an empty body. This includes a missing key, because optString does not return
        // null for it.
        if (TextUtils.isEmpty(body)) {
            return
        }
        val messageList = JsonUtil.fromJsonArray(body, TeamSystemMessageEntity.LIST_TYPE_TOKEN)
        // When the body fails to parse as a list, the team service is not called.
        if (messageList != null) {
            AppConfigCenter.services().teamService().onTeamSystemList(messageList)
        }
    }
}
