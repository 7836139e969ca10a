/*
 * Sends a list of trace ids plus a platform and reads back a list of contribution entities from
 * one key of the reply.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.db.entity.ContributionEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 获取投稿仅追踪data列表
 */
class GetReSyncCreationTaskListProto(
    var traceIdList: List<String>?, var platform: String
) : GLApiProto() {

    var contributionDraftList: List<ContributionEntity>? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // The ids are copied into a JsonArray in list order; a null list leaves the key out, while
        // an empty list sends an empty array.
        traceIdList?.let {
            val jArray = JsonArray()
            for (el in it) {
                jArray.add(el)
            }
            params?.add(Util.d(""), jArray)
        }
        // The platform is always sent.
        params?.addProperty(Util.d(""), platform)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val jsonKey = Util.d("")
        // A missing key or null results leave contributionDraftList unchanged.
        if (results != null && results.has(jsonKey)) {
            // The array is turned back into a string and parsed with the entity's list type token.
            contributionDraftList = JsonUtil.fromJson(
                JsonUtil.toJsonString(results[jsonKey]),
                ContributionEntity.LIST_TYPE_TOKEN
            )
        }
    }
}
