/*
 * Fetches drink info for several asIds at once. packParams sends actId, the asId array, an
 * optional squareId and a fixed value. Unlike the object-based requests, this one overrides the
 * JsonArray form of unpackResults, then parses the response into ActDrinkInfo items stamped with
 * actId and wrapped in actDrinkInfoResult.
 */
package com.netease.gl.serviceact.proto.act.drink

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfo
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfoResult
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class GetActDrinkInfoProto(
    val actId: String?,
    val asIdList: List<String>?,
    val squareId: String?
) : GLActProto() {
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), actId)
        val arrayObj = JsonArray()
        asIdList?.filterNotNull()?.forEach {
            arrayObj.add(it)
        }
        val squareId = this.squareId
        squareId?.takeIf { it.isNotEmpty() }?.let {
            params?.addProperty(Util.d(""), it)
        }
        params?.add(Util.d(""), arrayObj)
        // The value 26 is constant and does not come from any constructor argument.
        params?.addProperty(Util.d(""), 26)
    }

    var actDrinkInfoResult: ActDrinkInfoResult? = null
    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        val list: List<ActDrinkInfo>? = JsonUtil.fromJson(results, ActDrinkInfo.LIST_TYPE_TOKEN)
        // Each parsed item gets the request's actId assigned.
        list?.forEach {
            it.actId = actId
        }
        // The wrapper is created even when parsing gives null, so actDrinkInfoResult is non-null
        // once this has run.
        actDrinkInfoResult = ActDrinkInfoResult(list)

    }
}
