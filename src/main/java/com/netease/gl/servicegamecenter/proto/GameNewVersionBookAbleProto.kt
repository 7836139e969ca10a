/*
 * Checks booking state for one square id. packParams adds the id to the base parameters, and
 * unpackResults maps the whole result object onto GameNewVersionBookInfo, which callers read from
 * gameBookInfo after the call.
 */
package com.netease.gl.servicegamecenter.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicegamecenter.bean.GameNewVersionBookInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GameNewVersionBookAbleProto(private val squareId: String) : GLApiProto() {

    companion object {
        const val CODE_BOOKED = 20100
    }

    /**
     * Stays null until unpackResults has run.
     */
    var gameBookInfo: GameNewVersionBookInfo? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        params.addProperty(Util.d(""), squareId)
    }

    override fun unpackResults(results: JsonObject) {
        super.unpackResults(results)
        gameBookInfo = JsonUtil.fromJson(results, GameNewVersionBookInfo::class.java)
    }

}
