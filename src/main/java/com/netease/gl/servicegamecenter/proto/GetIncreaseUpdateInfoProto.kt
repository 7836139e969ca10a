/*
 * Asks for incremental update info for a list of games. packParams sends one object per entry
 * holding its squareId and originVersionCode, plus a constant true flag. unpackResults replaces
 * increaseList with the parsed response.
 */
package com.netease.gl.servicegamecenter.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicegamecenter.entity.GameIncreaseInfoResult
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetIncreaseUpdateInfoProto(private val squareIdList: List<GetIncreaseUpdateInfoProtoParam>) : GLApiProto() {

    val increaseList = arrayListOf<GameIncreaseInfoResult>()

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.apply {
            val jsonArray = JsonArray()
            squareIdList.forEach {
                val jsonObject = JsonObject()
                jsonObject.addProperty(Util.d(""), it.squareId)
                jsonObject.addProperty(Util.d(""), it.originVersionCode)
                jsonArray.add(jsonObject)
            }
            // The flag is sent on every request, even when squareIdList is empty, in which case
            // the array is empty too.
            addProperty(Util.d(""), true)
            add(Util.d(""), jsonArray)
        }
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        // A null parse result becomes an empty list, so a missing result clears increaseList
        // instead of keeping old data.
        val list = JsonUtil.fromJson<List<GameIncreaseInfoResult>>(results, object : TypeToken<List<GameIncreaseInfoResult>>() {}) ?: emptyList()
        increaseList.clear()
        increaseList.addAll(list)
    }

}
