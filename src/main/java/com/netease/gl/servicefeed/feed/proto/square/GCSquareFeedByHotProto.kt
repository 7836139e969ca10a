/*
 * Builds a hot-ranked feed request for one square, filtered by tags, on top of AbsFeedProto. The
 * base is constructed with two zero longs and 20, and getTypeToken has it decode entries as a list
 * of FeedEntity. packParams adds the page, the square id and the tag array.
 */
package com.netease.gl.servicefeed.feed.proto.square

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.proto.AbsFeedProto
import com.netease.xcrash.Util

class GCSquareFeedByHotProto(
    val page: Int,
    val squareId: String,
    val tags: List<String>
) : AbsFeedProto<FeedEntity>(0L, 0L, 20) {


    override fun api(): String {
        return Util.d("")
    }

    override fun getTypeToken(): TypeToken<List<FeedEntity>> {
        return FeedEntity.LIST_TYPE_TOKEN
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // A page of 0 or below is not sent at all.
        if (page > 0) {
            params?.addProperty(Util.d(""), page)
        }

        params?.addProperty(Util.d(""), squareId)

        // If building the tag array throws, the error is only printed, and the page and square id
        // already added stay in the request.
        try {
            val jsonArray = JsonArray()
            tags.forEach {
                jsonArray.add(it)
            }
            params?.add(Util.d(""), jsonArray)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
