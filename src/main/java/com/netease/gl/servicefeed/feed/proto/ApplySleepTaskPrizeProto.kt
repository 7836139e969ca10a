/*
 * Sends a prize-claim request for a list of sleep nodes. The response arrives as a JSON array and
 * is parsed straight into prizeInfoList.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.sleep.SleepPrizeInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class ApplySleepTaskPrizeProto(val actId: String?, val asId: String?, val nodes: List<String>?) : GLActProto() {
    override fun api() = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), actId)
        params?.addProperty(Util.d(""), asId)
        // Whenever params is non-null the array is added, so a null or empty nodes list is sent as
        // an empty array rather than left out.
        val nodesArray = JsonArray()
        nodes?.forEach {
            nodesArray.add(it)
        }
        params?.add(Util.d(""), nodesArray)
    }

    var prizeInfoList: List<SleepPrizeInfo>? = null

    override fun unpackResults(entry: JsonArray?) {
        super.unpackResults(entry)
        prizeInfoList = JsonUtil.fromJson(entry, SleepPrizeInfo.LIST_TYPE_TOKEN)
    }
}
