/*
 * Builds a request that carries an optional list of trace IDs and a platform string, and reads
 * back a list of ContributionEntity drafts. packParams writes the IDs as a JSON array and the
 * platform as a property. unpackResults fills contributionDraftList only when the response
 * contains the key it looks for.
 */
package com.netease.gl.servicefeed.user.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.db.entity.ContributionEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetReSyncCreationTaskListProto(var traceIdList: List<String>?, platform: String) : GLApiProto() {

    var platform: String = platform

    var contributionDraftList: List<ContributionEntity>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(jsonObject: JsonObject?) {
        super.packParams(jsonObject)
        // A null traceIdList leaves the array key out of the request, but an empty list still
        // sends an empty array.
        traceIdList?.let {
            val jsonArray = JsonArray()
            for (draftId in it) {
                jsonArray.add(draftId)
            }
            jsonObject?.add(Util.d(""), jsonArray)
        }
        jsonObject?.addProperty(Util.d(""), platform)
    }

    override fun unpackResults(jsonObject: JsonObject?) {
        super.unpackResults(jsonObject)
        val key = Util.d("")
        if (jsonObject?.has(key) == true) {
            // The element is turned back into a string and parsed again with
            // ContributionEntity.LIST_TYPE_TOKEN. If the key is absent, contributionDraftList
            // keeps its earlier value, which is null on a new instance.
            contributionDraftList = JsonUtil.fromJson(JsonUtil.toJsonString(jsonObject.get(key)), ContributionEntity.LIST_TYPE_TOKEN)
        }
    }
}
