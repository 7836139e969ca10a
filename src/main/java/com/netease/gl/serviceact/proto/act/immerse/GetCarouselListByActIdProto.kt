/*
 * Requests the win-prize carousel for one activity and parses the JSON array reply into a list of
 * WinPrizeRecord.
 */
package com.netease.gl.serviceact.proto.act.immerse

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.immerse.WinPrizeRecord
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

/**
 * 获取中奖轮播
 */
class GetCarouselListByActIdProto(val actId: String?) : GLActProto() {
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // The activity id is added only when actId is non-null.
        actId?.let {
            params?.addProperty(Util.d(""), it)
        }
    }

    var winPrizeRecords: List<WinPrizeRecord>? = null

    /**
     * Unlike the other overrides here, this one does not call super before parsing.
     */
    override fun unpackResults(results: JsonArray?) {
        winPrizeRecords = JsonUtil.fromJson(results, WinPrizeRecord.LIST_TYPE_TOKEN)
    }
}
