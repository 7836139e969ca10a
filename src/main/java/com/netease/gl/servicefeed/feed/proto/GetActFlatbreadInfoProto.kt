/*
 * Builds an activity request from one activity id plus a deduplicated id list, then parses the
 * reply array into FlatbreadInfo items and wraps them in actFlatbreadInfoResult. packParams fills
 * the outgoing parameters; unpackResults fills the result field, which stays null until it runs.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.flatbread.ActFlatbreadInfoResult
import com.netease.gl.serviceact.bean.act.flatbread.FlatbreadInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class GetActFlatbreadInfoProto(val actId: String, val asIdList: List<String>?) : GLActProto() {
    var actFlatbreadInfoResult: ActFlatbreadInfoResult? = null
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), actId)
        val asIds = JsonArray()
        // distinct keeps first occurrences in order, so ["a","b","a"] is sent as ["a","b"]; a null
        // list still sends an empty array.
        asIdList?.distinct()?.forEach {
            asIds.add(it)
        }
        params?.add(Util.d(""), asIds)
        params?.addProperty(Util.d(""), 34)
    }

    override fun unpackResults(array: JsonArray?) {
        super.unpackResults(array)
        val flatbreadInfoList = JsonUtil.fromJson<List<FlatbreadInfo>>(array, FlatbreadInfo.LIST_TYPE_TOKEN)
        flatbreadInfoList?.forEach {
            // Each parsed item is stamped with the requested actId; null items are skipped by the
            // safe call.
            it?.actId = actId
        }
        actFlatbreadInfoResult = ActFlatbreadInfoResult(flatbreadInfoList)
    }
}
