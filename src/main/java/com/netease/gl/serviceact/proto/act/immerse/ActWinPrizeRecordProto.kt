/*
 * Fetches an activity's prize records. packParams sends the activity ID and app key, then
 * unpackResults converts the reply's record array into prizeRecordList.
 */
package com.netease.gl.serviceact.proto.act.immerse

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.immerse.WinPrizeRecordEntity
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

/**
 * description：中奖记录
 */
class ActWinPrizeRecordProto(
    val actId: String,
    val appKey: String
) : GLActProto() {
    override fun api() = Util.d("")

    /**
     * Stays unchanged when results is null or lacks the array key.
     */
    var prizeRecordList: List<WinPrizeRecordEntity>? = null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), actId)
        params?.addProperty(Util.d(""), appKey)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val arrayKey = Util.d("")
        if (results?.has(arrayKey) == true) {
            // The value under the key must be a JSON array for getAsJsonArray to read it.
            prizeRecordList = JsonUtil.fromJson(
                results.getAsJsonArray(arrayKey),
                WinPrizeRecordEntity.LIST_TYPE_TOKEN
            )
        }
    }
}
