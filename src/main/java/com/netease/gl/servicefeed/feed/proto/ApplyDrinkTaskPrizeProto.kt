/*
 * Builds a prize-claim request from the activity, node and optional square ids. It then reads the
 * prize list from one array field of the response object.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.drink.DrinkPrizeInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class ApplyDrinkTaskPrizeProto(val actId: String?, val asId: String?, val nodeId: String, val squareId: String?) : GLActProto() {
    override fun api() = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), actId)
        params?.addProperty(Util.d(""), asId)
        params?.addProperty(Util.d(""), nodeId)
        // The square id is sent only when it is neither null nor empty; otherwise its key is left
        // out of the request.
        squareId.takeIf { !it.isNullOrEmpty() }?.let {
            params?.addProperty(Util.d(""), it)
        }
    }

    var prizeInfoList: List<DrinkPrizeInfo>? = null

    override fun unpackResults(entry: JsonObject?) {
        super.unpackResults(entry)
        val key = Util.d("")
        // If the entry is null or lacks the key, prizeInfoList keeps its earlier value, which is
        // null on a fresh instance.
        if (entry != null && entry.has(key)) {
            prizeInfoList = JsonUtil.fromJson(entry.getAsJsonArray(key), DrinkPrizeInfo.LIST_TYPE_TOKEN)
        }
    }
}
