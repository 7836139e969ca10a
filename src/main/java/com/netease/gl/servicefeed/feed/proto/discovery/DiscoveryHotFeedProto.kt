/*
 * Fetches hot discovery feeds. unpackResults reads two arrays from the response object: one into
 * feedList as FeedEntity items and one into recommendData as DiscoveryRecommendData items. Both
 * lists start empty and stay empty when the response is null.
 */
package com.netease.gl.servicefeed.feed.proto.discovery

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.db.entity.DiscoveryRecommendData
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class DiscoveryHotFeedProto : GLApiProto() {

    override fun api(): String  = Util.d("")

    var feedList: List<FeedEntity> = emptyList()
    var recommendData:List<DiscoveryRecommendData> = emptyList()

    override fun unpackResults(results: JsonObject?) {
        // A missing key or a non-array value makes get or asJsonArray throw. The exception is
        // printed and swallowed, so feedList may already be replaced while recommendData keeps its
        // previous value.
        try {
            results?.let {
                this.feedList = JsonUtil.fromJson(it.get(Util.d("")).asJsonArray, FeedEntity.LIST_TYPE_TOKEN)
                this.recommendData = JsonUtil.fromJson(it.get(Util.d("")).asJsonArray, DiscoveryRecommendData.LIST_TYPE_TOKEN)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
