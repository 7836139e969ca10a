/*
 * Batch form of the draw-info request. Several asIds go out as one JSON array together with actId
 * and asType, and the returned list is parsed into actDrawInfoList.
 */
package com.netease.gl.serviceact.proto.act.draw

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.draw.ActDrawInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class GetActMultiDrawInfoProto(
    val actId: String?,
    val asIdList: List<String>?,
    val asType: Int,
) : GLActProto() {
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), actId)
        val arrayObj = JsonArray()
        // Null entries, which a list from Java can hold, are dropped; a null or empty list still
        // sends an empty array.
        asIdList?.filterNotNull()?.forEach {
            arrayObj.add(it)
        }
        params?.add(Util.d(""), arrayObj)
        params?.addProperty(Util.d(""), asType)
    }

    var actDrawInfoList: List<ActDrawInfo>? = null

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val listKey = Util.d("")
        // If the list key is missing from the response, actDrawInfoList keeps its previous value,
        // which is null on a fresh instance.
        if (results?.has(listKey) == true) {
            actDrawInfoList =
                JsonUtil.fromJson(results.getAsJsonArray(listKey), object : TypeToken<List<ActDrawInfo>>() {})
        }
    }
}
