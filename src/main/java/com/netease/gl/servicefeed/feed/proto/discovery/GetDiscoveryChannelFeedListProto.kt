/*
 * Builds the request for one discovery channel's feed list, parsed as FeedEntity lists through the
 * type token. AbsFeedProto is built with its default arguments. packParams adds each optional
 * string only when it is non-empty, and always sends personalized and a tags array. Feed types are
 * added only when non-null, and the params end with a fixed boolean.
 */
package com.netease.gl.servicefeed.feed.proto.discovery

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.proto.AbsFeedProto
import com.netease.xcrash.Util

class GetDiscoveryChannelFeedListProto (
    val feedChannelId:String?,
    val location: String?,
    val personalized:Boolean,
    val squareId: String?,//专区ID
    val style: String?,
    val tags: List<String>?,
    val feedTypes:IntArray?
) : AbsFeedProto<FeedEntity>() {

    override fun api(): String = Util.d("")

    override fun getTypeToken(): TypeToken<List<FeedEntity>> {
        return FeedEntity.LIST_TYPE_TOKEN
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        if (!feedChannelId.isNullOrEmpty()) {
            params?.addProperty(Util.d(""), feedChannelId)
        }
        if (!location.isNullOrEmpty()) {
            params?.addProperty(Util.d(""), location)
        }
        params?.addProperty(Util.d(""), personalized)
        if (!squareId.isNullOrEmpty()) {
            params?.addProperty(Util.d(""), squareId)
        }
        if (!style.isNullOrEmpty()) {
            params?.addProperty(Util.d(""), style)
        }
        // A null tags list still sends an empty array, so the tags key is always present.
        val tagsArray = JsonArray()
        this.tags?.forEach {
            tagsArray.add(it)
        }

        params?.add(Util.d(""), tagsArray)

        if (feedTypes != null) {
            val feedTypeArray = JsonArray()
            feedTypes.forEach {
                feedTypeArray.add(it)
            }
            params?.add(Util.d(""), feedTypeArray)
        }
        // Written last and always true, whatever the constructor arguments are.
        params?.addProperty(Util.d(""), true)
    }

}
