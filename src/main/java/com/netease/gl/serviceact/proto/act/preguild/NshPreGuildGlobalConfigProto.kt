/*
 * Request object that sends an optional appKey and deserializes the entire response body into a
 * global pre-guild configuration held in config.
 */
package com.netease.gl.serviceact.proto.act.preguild

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.preguild.GamePreGuildGlobalConfig
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class NshPreGuildGlobalConfigProto(val appKey:String?) :GLApiProto(){
    override fun api() = Util.d("")

    var config: GamePreGuildGlobalConfig?= null

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        // With a null appKey no property is added, so the request carries only the base
        // parameters.
        appKey?.let {
            params.addProperty(Util.d(""), it)
        }
    }

    override fun unpackResults(results: JsonObject) {
        // JsonUtil maps the whole results object, not a nested field, onto the config type.
        config = JsonUtil.fromJson(results,GamePreGuildGlobalConfig::class.java)
    }

}
