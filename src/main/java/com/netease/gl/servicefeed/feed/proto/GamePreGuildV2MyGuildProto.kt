/*
 * Loads GamePreGuildV2MyGuild data for an activity template: the template id is sent only when it
 * is non-null, and the reply object is mapped into the bean held in myGuild.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.GamePreGuildV2MyGuild
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GamePreGuildV2MyGuildProto(val actTemplateId: String?) : GLApiProto() {

    var myGuild: GamePreGuildV2MyGuild? = null

    override fun api() = Util.d("")

    override fun packParams(jsonObj: JsonObject?) {
        super.packParams(jsonObj)
        actTemplateId?.let {
            jsonObj?.addProperty(Util.d(""), actTemplateId)
        }
    }

    override fun unpackResults(jsonElement: JsonObject?) {
        // Each call replaces myGuild with the freshly parsed value, so callers read it only after
        // unpacking.
        myGuild = JsonUtil.fromJson(jsonElement, GamePreGuildV2MyGuild::class.java)
    }
}
