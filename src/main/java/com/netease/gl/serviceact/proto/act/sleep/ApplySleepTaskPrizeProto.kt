/*
 * Builds a request that carries an activity id, an asId and a JSON array of node strings. When the
 * response arrives, it turns the result array into a list of SleepPrizeInfo. prizeInfoList stays
 * null until unpackResults runs.
 */
package com.netease.gl.serviceact.proto.act.sleep

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.sleep.SleepPrizeInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class ApplySleepTaskPrizeProto(val actId: String?, val asId: String?,val nodes: List<String>?): GLActProto() {
    var prizeInfoList: List<SleepPrizeInfo>? = null
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), actId)
        params?.addProperty(Util.d(""), asId)
        val array = JsonArray()
        // A null nodes list still adds an empty array under its key, so the key is never missing.
        nodes?.forEach {
            array.add(it)
        }
        params?.add(Util.d(""), array)
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        prizeInfoList = JsonUtil.fromJson(results, SleepPrizeInfo.LIST_TYPE_TOKEN)
    }
}
