/*
 * Requests a module prize list for an activity and a list of ids, and parses the JSON array reply
 * into ModulePrizeListData items in prizeList. Its parameters and parsing match
 * GetModulePrizeListDimenRole.
 */
package com.netease.gl.serviceact.proto.act.immerse

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.model.ModulePrizeListData
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class GetModulePrizeListDimenUser (
    val actId: String?,
    val asIdList: List<String>?,) : GLActProto() {
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // A null params object receives neither the actId nor the id array.
        params?.apply {
            addProperty(Util.d(""), actId)

            val innerAsIdArray = JsonArray()
            // A null asIdList yields an empty array, so the key is still sent.
            asIdList?.forEach {
                innerAsIdArray.add(it)
            }
            add(Util.d(""), innerAsIdArray)
        }
    }

    var prizeList: List<ModulePrizeListData>? = null

    /**
     * Calls the base array handler before replacing prizeList with the parsed list.
     */
    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        prizeList = JsonUtil.fromJson(results,ModulePrizeListData.LIST_TYPE_TOKEN)
    }
}
