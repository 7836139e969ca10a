/*
 * Fetches the global config for an activity template and tags it with the template id the request
 * used. packParams adds actTemplateId when set. unpackResults maps the reply onto
 * GamePreGuildV2GlobalConfig and then sets that object's actTemplateId.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.GamePreGuildV2GlobalConfig
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GamePreGuildV2GlobalConfigProto(
    val actTemplateId: String?
) : GLApiProto() {

    var config: GamePreGuildV2GlobalConfig? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(json: JsonObject?) {
        super.packParams(json)
        actTemplateId?.let { json?.addProperty(Util.d(""), it) }
    }

    override fun unpackResults(json: JsonObject?) {
        config = JsonUtil.fromJson(json, GamePreGuildV2GlobalConfig::class.java)
        // Writing the request's id here makes config.actTemplateId match the query whatever the
        // reply held; a null actTemplateId sets it to null.
        config?.actTemplateId = actTemplateId
    }

}
