/*
 * Fetches flatbread info for one activity and several as ids: packParams sends the activity id,
 * the ids as a JSON array and 34, and unpackResults parses the reply into FlatbreadInfo items
 * wrapped in actFlatbreadInfoResult, which stays null until a reply is unpacked.
 */
package com.netease.gl.serviceact.proto.act.flatbread

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.flatbread.ActFlatbreadInfoResult
import com.netease.gl.serviceact.bean.act.flatbread.FlatbreadInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class GetActFlatbreadInfoProto(val actId: String?, val asIdList: List<String>?) : GLActProto() {

    var actFlatbreadInfoResult: ActFlatbreadInfoResult? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), actId)
        val asArray = JsonArray()
        // When asIdList is null, an empty array is still sent.
        asIdList?.toList()?.forEach { asArray.add(it) }
        params?.add(Util.d(""), asArray)
        params?.addProperty(Util.d(""), 34)
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)

        val list = JsonUtil.fromJson(results, FlatbreadInfo.LIST_TYPE_TOKEN)
        list?.forEach {
            it?.run {
                // The qualified receiver is needed because, inside run, a bare actId means the
                // item's own property.
                actId = this@GetActFlatbreadInfoProto.actId
            }
        }
        actFlatbreadInfoResult = ActFlatbreadInfoResult(list)
    }
}
