/*
 * Requests the win-prize records of one activity. packParams adds actId only when it is non-null,
 * and unpackResults turns the response array into WinPrizeRecord objects.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.WinPrizeRecord
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class GetCarouselListByActIdProto(
    val actId: String?,
) : GLActProto() {

    /**
     * Stays null until unpackResults runs, and each parse replaces the whole list.
     */
    var winPrizeRecords: List<WinPrizeRecord>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(obj: JsonObject?) {
        super.packParams(obj)

        actId?.let { obj?.addProperty(Util.d(""), it) }
    }

    override fun unpackResults(array: JsonArray?) {
        winPrizeRecords = JsonUtil.fromJson(array, WinPrizeRecord.LIST_TYPE_TOKEN)
    }
}
