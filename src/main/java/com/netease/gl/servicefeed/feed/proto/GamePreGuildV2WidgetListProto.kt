/*
 * Loads the widget list for an activity template: the template id goes into the request only when
 * it is non-null, and the reply object is mapped into GamePreGuildV2WidgetList and kept in
 * widgetList for callers.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.GamePreGuildV2WidgetList
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GamePreGuildV2WidgetListProto(val actTemplateId: String?) : GLApiProto() {

    var widgetList: GamePreGuildV2WidgetList? = null

    override fun api() = Util.d("")

    override fun packParams(jsonObj: JsonObject) {
        // The base parameters are packed before the template id is added.
        super.packParams(jsonObj)
        actTemplateId?.let {
            jsonObj.addProperty(Util.d(""), actTemplateId)
        }
    }

    override fun unpackResults(jsonElement: JsonObject?) {
        super.unpackResults(jsonElement)
        widgetList = JsonUtil.fromJson(jsonElement, GamePreGuildV2WidgetList::class.java)
    }
}
