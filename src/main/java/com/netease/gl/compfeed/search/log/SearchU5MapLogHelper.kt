/*
 * Logs a click on a map item in search results. It packs the map's id, name and author role fields
 * into a JSON string and sends that string with the page id to the service log SDK's event
 * tracker.
 */
package com.netease.gl.compfeed.search.log

import com.google.gson.JsonObject
import com.netease.gl.compfeed.component.Sdks
import com.netease.xcrash.Util

object SearchU5MapLogHelper {

    fun clkU5MapSearchItem(pageId: String, mapId: String?, mapName: String?, mapAuthRoleId: String?, mapAuthRoleName: String?, mapAuthGlUid: String?) {
        // This default is both the fallback for null fields inside the JSON and the value sent
        // when the JSON cannot be built.
        var data = Util.d("")
        try {
            data = JsonObject().apply {
                // Inside apply, data still holds the default string, so a null field is written as
                // that default and not as JSON null.
                addProperty(Util.d(""), mapId ?: data)
                addProperty(Util.d(""), mapName ?: data)
                addProperty(Util.d(""), mapAuthRoleId ?: data)
                addProperty(Util.d(""), mapAuthRoleName ?: data)
            }.toString()
        } catch (e: Exception) {
            // keep the default value on failure
        }
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""),
            pageId, Util.d(""), data)
    }

}
