/*
 * Requests seckill information for an activity and its asId, packing both ids plus one extra fixed
 * property, then parses the reply into seckillInfoResult once the base class has handled it.
 */
package com.netease.gl.serviceact.proto.act.seckill

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.seckill.SeckillInfoResult
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class SeckillInfoProto(val actId: String?, val asId: String?): GLActProto() {
    var seckillInfoResult: SeckillInfoResult? = null
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // A null actId or asId is still sent, because Gson's addProperty stores a null value as
        // JsonNull rather than skipping it.
        params?.addProperty(Util.d(""), actId)
        params?.addProperty(Util.d(""), asId)
        // Key and value both come from Util.d, so this property does not depend on the constructor
        // arguments.
        params?.addProperty(Util.d(""), Util.d(""))
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        seckillInfoResult = JsonUtil.fromJson(results, SeckillInfoResult::class.java)
    }
}
