/*
 * Fetches the caller's pre-guild info. packParams extends the base parameters with appKey, and
 * unpackResults first lets GLApiProto handle the reply, then maps the same object into info.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.GamePreGuildInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class NshPreGuildMyGuildProto(val appKey: String?) : GLApiProto() {

    override fun api(): String = Util.d("")

    override fun packParams(jsonObject: JsonObject) {
        super.packParams(jsonObject)

        appKey?.let {
            jsonObject.addProperty(Util.d(""), it)
        }
    }

    /**
     * Null until unpackResults runs, so read it only after the response is unpacked.
     */
    var info: GamePreGuildInfo? = null

    override fun unpackResults(jsonObject: JsonObject?) {
        super.unpackResults(jsonObject)

        info = JsonUtil.fromJson(jsonObject, GamePreGuildInfo::class.java)
    }
}
