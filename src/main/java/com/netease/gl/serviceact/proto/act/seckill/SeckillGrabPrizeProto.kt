/*
 * Builds a seckill grab request that carries one time slot id and parses the reply into
 * seckillGrabResult; both hooks call the base class first, then add or read their own part.
 */
package com.netease.gl.serviceact.proto.act.seckill

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.seckill.SeckillGrabResult
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class SeckillGrabPrizeProto(val seckillTimeSlotId: String?): GLActProto() {
    /**
     * Null until unpackResults has run, after which it holds whatever JsonUtil returns for the
     * reply.
     */
    var seckillGrabResult: SeckillGrabResult? = null
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), seckillTimeSlotId)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        seckillGrabResult = JsonUtil.fromJson(results, SeckillGrabResult::class.java)
    }

}
