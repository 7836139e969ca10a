/*
 * Fetches a page of FeedEntity items for externalId in one pack-then-unpack cycle. packParams
 * sends the id, a fixed value and an optional pageBound, and unpackResults stores the response's
 * next bound.
 */
package com.netease.gl.servicefeed.feed.proto.u5map

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.proto.AbsFeedProto
import com.netease.xcrash.Util

class U5MapLatestPostFeedProto(val externalId: String?, val pageBound: Long?) : AbsFeedProto<FeedEntity>(0L, 0L, 20) {
    override fun api(): String = Util.d("")

    override fun getTypeToken(): TypeToken<List<FeedEntity>> = FeedEntity.LIST_TYPE_TOKEN

    /**
     * Starts at 0 and is overwritten only when the response carries the bound key.
     */
    var nextPageBound: Long? = 0
    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), externalId)
        params?.addProperty(Util.d(""), Util.d(""))
        // A pageBound of -1 is treated the same as null and adds no property.
        if (pageBound != null && pageBound != -1L) {
            params?.addProperty(Util.d(""), pageBound)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val key = Util.d("")
        if (results?.has(key) == true) {
            nextPageBound = results.get(key)?.asLong
        }
    }
}
