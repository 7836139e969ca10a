/*
 * Asks for the prize of one cumulative-login day and reads back the granted prizes. packParams
 * always sends the config id and day, adds role details only when they are given, and
 * unpackResults then fills prizeList.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.welfare.CumulativeLoginInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class CumulativeLoginGrantPrizeProto(
    val cumulativeLoginConfigId: String?,
    val cumulativeDay: Int?,
    val appKey: String? = null,
    val server: String? = null,
    val roleId: String? = null,
): GLActProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(jo: JsonObject?) {
        super.packParams(jo)
        jo?.addProperty(Util.d(""), cumulativeLoginConfigId)
        jo?.addProperty(Util.d(""), cumulativeDay)
        // These three are added only when non-null, so callers that leave them at their defaults
        // send no key at all rather than a JSON null.
        if (appKey != null) jo?.addProperty(Util.d(""), appKey)
        if (roleId != null) jo?.addProperty(Util.d(""), roleId)
        if (server != null) jo?.addProperty(Util.d(""), server)
    }

    var prizeList: List<CumulativeLoginInfo.CumulativeLoginPrize.PrizeInfo>? = null

    override fun unpackResults(jo: JsonObject?) {
        super.unpackResults(jo)

        val dataKey = Util.d("")
        // Without the data key, prizeList is not touched and keeps its earlier value, which is
        // null until a reply sets it.
        if (jo?.has(dataKey) == true) {
            prizeList = JsonUtil.fromJson(
                jo.getAsJsonArray(dataKey),
                CumulativeLoginInfo.CumulativeLoginPrize.PrizeInfo.LIST_TYPE_TOKEN)
        }
    }
}
