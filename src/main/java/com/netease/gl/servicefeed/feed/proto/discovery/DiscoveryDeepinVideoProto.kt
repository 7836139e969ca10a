/*
 * Builds the request for the video recommendation feed (isVideoRecommendFeed returns true), parsed
 * as FeedEntity lists. packParams lets the base class pack first. It then always adds the
 * load-more flag, the personalized flag and the tags array. Location, last feed id, query, square
 * id, style, count and feed types are added only when set.
 */
package com.netease.gl.servicefeed.feed.proto.discovery

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.proto.AbsFeedProto
import com.netease.xcrash.Util

class DiscoveryDeepinVideoProto (
    val loadMore: Boolean,
    val location: String?,
    val lastFeedId:String?,
    val personalized:Boolean,
    val query: String?,
    val squareId: String?,//专区ID
    val style: String?,
    val tags: List<String>,
    val count:Int,
    val feedTypes:IntArray?
) : AbsFeedProto<FeedEntity>(0L, 0L, 20) {

    override fun api(): String = Util.d("")

    override fun getTypeToken(): TypeToken<List<FeedEntity>> {
        return FeedEntity.LIST_TYPE_TOKEN
    }

    override fun isVideoRecommendFeed(): Boolean {
        return true
    }
    
    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // The flag is sent as one of two Util.d strings chosen by loadMore, not as a JSON boolean
        // like personalized below.
        params?.addProperty(Util.d(""),if (loadMore) Util.d("") else Util.d(""))
        if (!location.isNullOrEmpty()) {
            params?.addProperty(Util.d(""),location)
        }
        if (!lastFeedId.isNullOrEmpty()) {
            params?.addProperty(Util.d(""),lastFeedId)
        }
        params?.addProperty(Util.d(""),personalized)
        if (!query.isNullOrEmpty()) {
            params?.addProperty(Util.d(""),query)
        }
        if (!squareId.isNullOrEmpty()) {
            params?.addProperty(Util.d(""),squareId)
        }
        if (!style.isNullOrEmpty()) {
            params?.addProperty(Util.d(""),style)
        }
        // Zero or negative counts are left out, so count = 0 sends no count key at all.
        if (count>0) {
            params?.addProperty(Util.d(""),count)
        }

        // tags is non-null, so an empty list still sends an empty array under its key.
        val tagsArray =JsonArray()
        tags.forEach {
            tagsArray.add(it)
        }
        params?.add(Util.d(""),tagsArray)

        // A null feedTypes omits the key entirely, while an empty IntArray sends an empty array.
        if (feedTypes!=null) {
            val feedTypeArray = JsonArray()
            feedTypes.forEach {
                feedTypeArray.add(it)
            }
            params?.add(Util.d(""),feedTypeArray)
        }
    }
}
