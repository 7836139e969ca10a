/*
 * Sends a square id and parses the reply into an ImmerseVideoAct, which immerseVideoActResult
 * holds after unpackResults runs.
 */
package com.netease.gl.serviceact.proto.act.immerse

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ImmerseVideoTaskProto(
    val squareId:String?
) : GLApiProto() {

    override fun api() = Util.d("")

    var immerseVideoActResult: ImmerseVideoAct? = null

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        // Gson writes a null squareId as JSON null rather than leaving it out.
        params.addProperty(Util.d(""), squareId)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        immerseVideoActResult = JsonUtil.fromJson(results, ImmerseVideoAct::class.java)
    }

}
