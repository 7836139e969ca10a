/*
 * Fetches module prize-list data for an activity. packParams writes actId and the asIdList as a
 * JSON array, and unpackResults turns the response array into ModulePrizeListData entries stored
 * in prizeList.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.model.ModulePrizeListData
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class GetModulePrizeListDimenRole(
    val actId: String?,
    val asIdList: List<String>?) : GLActProto() {

    var prizeList: List<ModulePrizeListData>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(obj: JsonObject?) {
        super.packParams(obj)

        // Nothing is written when obj is null.
        obj?.let {
            it.addProperty(Util.d(""), actId)

            // A null asIdList still yields an empty array. Ids keep their order, and duplicates
            // are kept.
            val jsonArray = JsonArray()
            asIdList?.forEach {
                jsonArray.add(it)
            }
            it.add(Util.d(""), jsonArray)
        }
    }

    override fun unpackResults(array: JsonArray?) {
        super.unpackResults(array)

        prizeList = JsonUtil.fromJson(array, ModulePrizeListData.LIST_TYPE_TOKEN)

    }
}
