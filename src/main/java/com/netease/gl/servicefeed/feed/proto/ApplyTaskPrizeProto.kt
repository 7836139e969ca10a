/*
 * Requests task prizes for an activity, adding a fixed extra parameter and adding the uid only
 * when it is not blank. It then reads the prize list from one array field of the response object.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.immerse.WinPrizeInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class ApplyTaskPrizeProto(val actId: String?, val asId: String?, val uid: String?) : GLActProto() {
    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""),actId)
        params?.addProperty(Util.d(""),asId)
        params?.addProperty(Util.d(""),Util.d(""))
        // A null, empty or whitespace-only uid leaves its key out of the request.
        if (!uid.isNullOrBlank()) { params?.addProperty(Util.d(""),uid) }
    }

    var prizeInfoList: List<WinPrizeInfo>? = null

    override fun unpackResults(entry: JsonObject?) {
        super.unpackResults(entry)
        val key = Util.d("")
        if (entry != null && entry.has(key)) {
            prizeInfoList = JsonUtil.fromJson(entry.getAsJsonArray(key), WinPrizeInfo.LIST_TYPE_TOKEN)
        }
    }
}
