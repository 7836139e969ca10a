/*
 * Claims a drink-task prize. packParams sends actId, asId, nodeId and an optional squareId, and
 * unpackResults reads the returned prize array into prizeInfoList.
 */
package com.netease.gl.serviceact.proto.act.drink

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.drink.DrinkPrizeInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class ApplyDrinkTaskPrizeProto(
    val actId: String?,
    val asId: String?,
    val nodeId: String,
    val squareId: String?
) : GLActProto() {
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), actId)
        params?.addProperty(Util.d(""), asId)
        params?.addProperty(Util.d(""), nodeId)
        // squareId is sent only when it is non-null and non-empty; otherwise its key is left out
        // of the request entirely.
        squareId?.takeIf { it.isNotEmpty() }?.let {
            params?.addProperty(Util.d(""), it)
        }
    }

    var prizeInfoList: List<DrinkPrizeInfo>? = null
    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val listKey = Util.d("")
        // Without the list key, prizeInfoList is left unchanged, so callers see null rather than
        // an empty list.
        if (results?.has(listKey) == true) {
            prizeInfoList = JsonUtil.fromJson(results.getAsJsonArray(listKey), DrinkPrizeInfo.LIST_TYPE_TOKEN)
        }
    }
}
