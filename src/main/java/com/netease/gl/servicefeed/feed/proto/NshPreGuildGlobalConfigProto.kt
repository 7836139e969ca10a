/*
 * Requests a pre-guild global configuration. packParams adds appKey to the base parameters, and
 * unpackResults maps the reply object into config, which stays null until a response is unpacked.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.GamePreGuildGlobalConfig
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class NshPreGuildGlobalConfigProto(val appKey: String?): GLApiProto() {

    override fun api(): String = Util.d("")

    override fun packParams(jsonObject: JsonObject) {
        super.packParams(jsonObject)

        // A null appKey leaves the key out entirely instead of sending a JSON null.
        appKey?.let {
            jsonObject.addProperty(Util.d(""), it)
        }
    }

    var config: GamePreGuildGlobalConfig? = null

    override fun unpackResults(jsonObject: JsonObject) {
        config = JsonUtil.fromJson(jsonObject, GamePreGuildGlobalConfig::class.java)
    }
}
