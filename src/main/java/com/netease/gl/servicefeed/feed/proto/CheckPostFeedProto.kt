/*
 * Sends the trace ids given at construction and reads two response arrays into two lists of feed
 * entities. Each list stays null when its array is absent.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

internal class CheckPostFeedProto(
    val traceIdList: List<String>
) : GLApiProto() {

    override fun api(): String = Util.d("")

    var feedReviewingPosts: List<FeedEntity>? = null
    var feedTransCodePosts: List<FeedEntity>? = null

    override fun packParams(params: JsonObject) {
        val jsonArray = JsonArray()
        if (traceIdList.isNotEmpty()) {
            for (traceId in traceIdList) {
                jsonArray.add(traceId)
            }
        }
        // The array is sent even when traceIdList is empty, so this key is always present; for
        // example, ["a","b"] goes out as a two-element array.
        params.add(Util.d(""), jsonArray)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // A missing key gives null and leaves the field unchanged; a key holding a non-array value
        // makes the cast throw out of this method.
        val resultsJson = results?.getAsJsonArray(Util.d(""))
        if (resultsJson != null && resultsJson.isJsonArray) {
            feedReviewingPosts = JsonUtil.fromJson(resultsJson, FeedEntity.LIST_TYPE_TOKEN)
        }
        val transCodeJson = results?.getAsJsonArray(Util.d(""))
        if (transCodeJson != null && transCodeJson.isJsonArray) {
            feedTransCodePosts = JsonUtil.fromJson(transCodeJson, FeedEntity.LIST_TYPE_TOKEN)
        }
    }

}
