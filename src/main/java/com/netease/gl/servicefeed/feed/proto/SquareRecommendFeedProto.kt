/*
 * Builds the request for the single-column square recommendation feed, whose response is parsed
 * into lists of FeedEntity. packParams adds the options after the base parameters and leaves out
 * optional ones when they are empty, api gives the endpoint, and isVideoRecommendFeed marks this
 * request as a video recommendation feed. getTypeToken and packParams first check PatchProxy and
 * return a hot patch's result when one handles the call.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.xcrash.Util

internal class SquareRecommendFeedProto(
        val loadMore: Boolean,
        val location: String?,
        val personalized: Boolean,
        val squareId: String?,
        val style: String?,
        val tags: List<String>,
        val feedTypes: IntArray?
) : AbsFeedProto<FeedEntity>() {

    override fun getTypeToken(): TypeToken<List<FeedEntity>> {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 105457, arrayOfNulls<Class<*>>(0), TypeToken::class.java)
        if (result.isSupported) {
            return result.result as TypeToken<List<FeedEntity>>
        } else {

            return FeedEntity.LIST_TYPE_TOKEN
        }
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 105458, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }

        super.packParams(params)
        params?.addProperty(Util.d(""), if (loadMore) Util.d("") else Util.d(""))
        // isNullOrBlank is used here, so a whitespace-only location such as "  " is dropped, while
        // squareId and style are dropped only when null or "".
        if (!location.isNullOrBlank()) {
            params?.addProperty(Util.d(""), location)
        }

        params?.addProperty(Util.d(""), personalized)
        if (!squareId.isNullOrEmpty()) {
            params?.addProperty(Util.d(""), squareId)
        }


        if (!style.isNullOrEmpty()) {
            params?.addProperty(Util.d(""), style)
        }

        // Tags are always sent, and an empty list becomes [].
        val tagsParams = JsonArray()
        for (tag in tags) {
            tagsParams.add(tag)
        }
        params?.add(Util.d(""), tagsParams)


        // A null feedTypes leaves the key out, but an empty array is still sent as [].
        if (feedTypes != null) {
            val feedTypeParams = JsonArray()
            for (feedType in feedTypes) {
                feedTypeParams.add(feedType)
            }
            params?.add(Util.d(""), feedTypeParams)
        }
    }

    override fun api(): String {
        return Util.d("")
    }

    /**
     * This returns true with no PatchProxy check, so a hot patch cannot change it.
     */
    override fun isVideoRecommendFeed(): Boolean {
        return true
    }

    companion object {
        // Robust hot-patch hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
