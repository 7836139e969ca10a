/*
 * Holds one recommendation entry that pairs a feed id with a label and a numeric score, read by
 * Gson through the SerializedName keys.
 */
package com.netease.gl.servicefeed.feed.db.entity

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

class DiscoveryRecommendData(
    @SerializedName("feedId") val feedId : String,
    @SerializedName("label") val label : String,
    @SerializedName("score") val score : Long
){
    companion object{
        /**
         * JvmStatic lets Java callers reach the token as a static member.
         */
        @JvmStatic
        val LIST_TYPE_TOKEN: TypeToken<List<DiscoveryRecommendData>> = object : TypeToken<List<DiscoveryRecommendData>>() {}
    }
}
