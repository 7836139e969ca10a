/*
 * Builds a prize-claim request from a config id and a day number, adding appKey, roleId and server
 * only when they are non-null. It parses the data member of the results as a list of PrizeInfo
 * into prizeList.
 */
package com.netease.gl.serviceact.proto.act.welfare

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.welfare.CumulativeLoginInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

/**
 * @description 累登领奖的请求，appKey、server、roleId 为空时不传
 */
class CumulativeLoginGrantPrizeProto(val cumulativeLoginConfigId: String, val cumulativeDay: Int?,
                                     val appKey: String? = null, val server: String? = null,
                                     val roleId: String? = null) : GLActProto() {
    var prizeList: List<CumulativeLoginInfo.CumulativeLoginPrize.PrizeInfo> ?= null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), cumulativeLoginConfigId)
        // cumulativeDay is nullable, and Gson's addProperty stores a null Number as JSON null, so
        // this key is always sent, unlike the three optional strings below.
        params?.addProperty(Util.d(""), cumulativeDay)
        appKey?.let{params?.addProperty(Util.d(""), appKey)}
        roleId?.let{params?.addProperty(Util.d(""), roleId)}
        server?.let{params?.addProperty(Util.d(""), server)}
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val dataKey = Util.d("")
        // prizeList stays null when the key is absent; getAsJsonArray casts the member, so a
        // non-array value throws out of this method.
        if (results?.has(dataKey) == true) {
            prizeList = JsonUtil.fromJson(results.getAsJsonArray(dataKey), CumulativeLoginInfo.CumulativeLoginPrize.PrizeInfo.LIST_TYPE_TOKEN)
        }
    }
}
