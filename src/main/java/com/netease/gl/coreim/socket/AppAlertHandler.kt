/*
 * Parses an alert pushed over the socket into an AppAlertEntity and passes it to the IM service's
 * onAppAlert, unless AlertFilter reports it as filtered.
 */
package com.netease.gl.coreim.socket

import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.system.model.AppAlertEntity
import eh.JsonHandler
import mq.AlertFilter
import org.json.JSONObject
import yq.AppConfigCenter

class AppAlertHandler internal constructor() : JsonHandler {
    override fun handle(rawData: JSONObject) {
        // When the "body" string does not parse, the method returns before the filter is
        // consulted, so nothing is delivered.
        val entity = JsonUtil.fromJson(rawData.optString("body"), AppAlertEntity::class.java) ?: return
        val isFiltered = AlertFilter.isFiltered(entity)
        if (!isFiltered) {
            AppConfigCenter.services().imService().onAppAlert(entity)
        }
    }
}
