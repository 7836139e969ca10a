/*
 * Sends an activity template id and parses the object response into widgetList. packParams skips
 * the id when actTemplateId is null, so the request then carries only the base parameters.
 */
package com.netease.gl.serviceact.proto.act.preguild

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.preguild.GamePreGuildV2WidgetList
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GamePreGuildV2WidgetListProto(val actTemplateId: String?) : GLApiProto() {

    /**
     * Null until unpackResults runs; each later response replaces it with the fromJson result.
     */
    var widgetList: GamePreGuildV2WidgetList? = null

    override fun api(): String {
        return Util.d("")
    }

    /**
     * params is non-null in this override, so addProperty needs no safe call, and only a null
     * actTemplateId skips it.
     */
    override fun packParams(params: JsonObject) {
        super.packParams(params)
        actTemplateId?.let {
            params.addProperty(Util.d(""), it)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        widgetList = JsonUtil.fromJson(results, GamePreGuildV2WidgetList::class.java)
    }
}
