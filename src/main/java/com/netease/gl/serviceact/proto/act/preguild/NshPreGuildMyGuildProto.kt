/*
 * Request object for the current user's pre-guild info: packParams adds the appKey when present,
 * and unpackResults maps the whole response onto info after the base class handles it.
 */
package com.netease.gl.serviceact.proto.act.preguild

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.preguild.GamePreGuildInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class NshPreGuildMyGuildProto(val appKey:String?): GLApiProto(){
    override fun api() = Util.d("")

    var info :GamePreGuildInfo?= null

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        // A null appKey is skipped rather than sent as a JSON null.
        appKey?.let {
            params.addProperty(Util.d(""), it)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // info is replaced on every unpack, so a null results value yields whatever JsonUtil
        // returns for null input.
        info = JsonUtil.fromJson(results, GamePreGuildInfo ::class.java)
    }

}
