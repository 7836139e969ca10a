/*
 * Sends a prize claim for an activity. packParams sends actId, asId, a fixed value decoded by
 * Util.d and, when present, uid; unpackResults turns the reply's array into prizeInfoList.
 */
package com.netease.gl.serviceact.proto.act.immerse

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.immerse.WinPrizeInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class ApplyTaskPrizeProto(
    val actId: String?,
    val asId: String?,
    val uid: String?
) : GLActProto() {

    override fun api() = Util.d("")

    var prizeInfoList: List<WinPrizeInfo>? = null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), actId)
        params?.addProperty(Util.d(""), asId)
        params?.addProperty(Util.d(""), Util.d(""))
        // A null, empty or whitespace-only uid such as "  " is left out entirely.
        if (!uid.isNullOrBlank()) {
            params?.addProperty(Util.d(""), uid)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val arrayKey = Util.d("")
        // When the key is missing, prizeInfoList keeps its previous value, which is null on a
        // fresh instance.
        if (results?.has(arrayKey) == true) {
            prizeInfoList =
                JsonUtil.fromJson(results.getAsJsonArray(arrayKey), WinPrizeInfo.LIST_TYPE_TOKEN)
        }
    }
}
