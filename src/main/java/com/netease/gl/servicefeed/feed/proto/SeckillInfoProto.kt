/*
 * Requests seckill activity info. packParams adds actId, asId and one fixed value from Util.d on
 * top of GLActProto's parameters, and unpackResults maps the reply into seckillInfoResult.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.seckill.SeckillInfoResult
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class SeckillInfoProto(val actId: String?, val asId: String?): GLActProto() {

    override fun api(): String = Util.d("")

    /**
     * Stays null until a response has been unpacked.
     */
    var seckillInfoResult: SeckillInfoResult? = null
    override fun packParams(jsonObject: JsonObject?) {
        super.packParams(jsonObject)

        // Null ids are written as JSON null by Gson's addProperty rather than omitted.
        jsonObject?.addProperty(Util.d(""), actId)
        jsonObject?.addProperty(Util.d(""), asId)
        jsonObject?.addProperty(Util.d(""), Util.d(""))
    }

    override fun unpackResults(jsonObject: JsonObject?) {
        super.unpackResults(jsonObject)

        seckillInfoResult = JsonUtil.fromJson(jsonObject, SeckillInfoResult::class.java)
    }
}
