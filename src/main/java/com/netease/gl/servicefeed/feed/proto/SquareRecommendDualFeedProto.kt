/*
 * Builds the request for a two-column square recommendation feed whose response is parsed into
 * lists of DualColumnFeedEntity. The constructor holds every request option, packParams adds them
 * after the base class parameters and leaves out the optional ones when they are empty, and api
 * gives the endpoint. Each overridden method first asks PatchProxy whether a hot patch handles the
 * call, and if so returns the patch's result instead of running its own body.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.db.entity.DualColumnFeedEntity
import com.netease.gl.serviceuser.proto.model.GameDualAppRole
import com.netease.xcrash.Util

internal class SquareRecommendDualFeedProto(
        val loadMore: Boolean,
        val feedType: Int,
        val personalized: Boolean,
        val squareId: String?,
        val style: String?,
        val tags: List<String>,
        val appRole: GameDualAppRole?,
        val liveCoverStyle: String?
) : AbsFeedProto<DualColumnFeedEntity>() {

    override fun getTypeToken(): TypeToken<List<DualColumnFeedEntity>> {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 105455, arrayOfNulls<Class<*>>(0), TypeToken::class.java)
        if (result.isSupported) {
            return result.result as TypeToken<List<DualColumnFeedEntity>>
        } else {

            return DualColumnFeedEntity.LIST_TYPE_TOKEN
        }
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 105456, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }

        super.packParams(params)
        // The value written is chosen by loadMore, and this key is written on every call whatever
        // the other options are.
        params?.addProperty(Util.d(""), if (loadMore) Util.d("") else Util.d(""))
        // A feedType of zero or below, such as 0, leaves this key out entirely.
        if (feedType > 0) {
            params?.addProperty(Util.d(""), feedType)
        }
        params?.addProperty(Util.d(""), personalized)
        if (!squareId.isNullOrEmpty()) {
            params?.addProperty(Util.d(""), squareId)
        }


        if (!style.isNullOrEmpty()) {
            params?.addProperty(Util.d(""), style)
        }

        // The tags array is always sent, so an empty list goes out as [] rather than being left
        // out.
        val tagsParams = JsonArray()
        for (tag in tags) {
            tagsParams.add(tag)
        }
        params?.add(Util.d(""), tagsParams)


        // The role is serialized to a JSON string and sent as a string property, not as a nested
        // object, and a null role adds nothing.
        appRole?.let {
            params?.addProperty(Util.d(""), JsonUtil.toJsonString(it))
        }


        // Like squareId and style, this is skipped only for null or "", so a whitespace-only value
        // is still sent.
        if (!liveCoverStyle.isNullOrEmpty()) {
            params?.addProperty(Util.d(""), liveCoverStyle)
        }
    }

    override fun api(): String {
        return Util.d("")
    }

    companion object {
        // Robust hot-patch hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
