/*
 * Requests the immersive-video activity for one square. It sends the square id and maps the whole
 * reply object onto ImmerseVideoAct, which is kept in immerseVideoActResult.
 */
package com.netease.gl.servicefeed.feed.proto.discovery

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.discovery.ImmerseVideoAct
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ImmerseVideoTaskProto(val squareId: String) : GLApiProto() {

    var immerseVideoActResult: ImmerseVideoAct? = null

    override fun api(): String {
        return Util.d("")
    }

    /**
     * The parameter is declared non-null here, unlike the other overrides, so the key is added
     * without a null check.
     */
    override fun packParams(json: JsonObject) {
        super.packParams(json)
        json.addProperty(Util.d(""), squareId)
    }

    override fun unpackResults(json: JsonObject?) {
        super.unpackResults(json)
        immerseVideoActResult = JsonUtil.fromJson(json, ImmerseVideoAct::class.java)
    }
}
