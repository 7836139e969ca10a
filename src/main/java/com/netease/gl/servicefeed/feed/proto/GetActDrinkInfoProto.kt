/*
 * Fetches drink info for several ids in one request: packParams sends actId, an optional squareId,
 * the id list as a JSON array and a fixed number. unpackResults decodes the reply array into
 * ActDrinkInfo items and tags each item with the request's actId. The list, which may be null, is
 * then wrapped in an ActDrinkInfoResult.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfo
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfoResult
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class GetActDrinkInfoProto(val actId: String?, val asIdList: List<String>?, val squareId: String?) : GLActProto() {

    var actDrinkInfoResult: ActDrinkInfoResult? = null

    override fun api() = Util.d("")

    override fun packParams(jsonObj: JsonObject?) {
        super.packParams(jsonObj)
        jsonObj?.addProperty(Util.d(""), actId)
        // A null asIdList still yields an empty array, so the list key is always sent; a list of
        // "a" and "b" becomes a two-element array.
        val asIdListJsonArr = JsonArray().apply {
            asIdList?.toMutableList()?.forEach {
                this.add(it)
            }
        }
        // An empty squareId is treated like null and left out of the request.
        if (!squareId.isNullOrEmpty()) {
            jsonObj?.addProperty(Util.d(""), squareId)
        }
        jsonObj?.add(Util.d(""), asIdListJsonArr)
        // This constant is sent on every request, whatever the constructor arguments are.
        jsonObj?.addProperty(Util.d(""), 26)
    }

    override fun unpackResults(jsonElement: JsonArray?) {
        super.unpackResults(jsonElement)
        // apply mutates each parsed item in place and returns the same list.
        val actDrinkInfoList = JsonUtil.fromJson<List<ActDrinkInfo>>(jsonElement, ActDrinkInfo.LIST_TYPE_TOKEN)?.apply {
            this.forEach {
                it.actId = this@GetActDrinkInfoProto.actId
            }
        }
        // The result is built even when parsing yields null, so actDrinkInfoResult is never null
        // after this method runs.
        actDrinkInfoResult = ActDrinkInfoResult(actDrinkInfoList)
    }
}
