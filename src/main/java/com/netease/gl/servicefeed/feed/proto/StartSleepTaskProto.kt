/*
 * Sends actId and asId, plus the fixed integer 27, on top of GLActProto's parameters, with null
 * ids written as JSON null. No result handler is overridden, so nothing is parsed from the reply.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

//开启睡眠任务
class StartSleepTaskProto(val actId: String?, val asId: String?) : GLActProto() {

    override fun api(): String = Util.d("")

    override fun packParams(jsonObject: JsonObject?) {
        super.packParams(jsonObject)

        jsonObject?.addProperty(Util.d(""), actId)
        jsonObject?.addProperty(Util.d(""), asId)
        jsonObject?.addProperty(Util.d(""), 27)
    }
}
