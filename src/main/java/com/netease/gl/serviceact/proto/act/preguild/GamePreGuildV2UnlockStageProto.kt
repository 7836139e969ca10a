/*
 * Sends a guild id and maps the object response into a GamePreGuildV2UnlockWrapper stored in
 * wrapper. The base class handles the outgoing params and the incoming results before this class
 * adds the id or parses the object.
 */
package com.netease.gl.serviceact.proto.act.preguild

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.preguild.GamePreGuildV2UnlockWrapper
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GamePreGuildV2UnlockStageProto(val guildId: String?) : GLApiProto() {

    /**
     * Null until unpackResults runs; each later response replaces it.
     */
    var wrapper: GamePreGuildV2UnlockWrapper? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        guildId?.let {
            params.addProperty(Util.d(""), it)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // Parsing follows super.unpackResults, so any base handling of the results happens first.
        wrapper = JsonUtil.fromJson(results, GamePreGuildV2UnlockWrapper::class.java)
    }
}
