package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.db.entity.DualColumnFeedEntity
import com.netease.gl.serviceuser.proto.model.GameDualAppRole
import com.netease.xcrash.Util

class ScanRecommendDualFeedProto(
    val loadMore: Boolean,
    val feedType: Int,
    val personalized: Boolean,
    val squareId: String?,
    val style: String?,

    val tags: List<String>,
    val appRole: GameDualAppRole?,
    val liveCoverStyle: String?,
) : AbsFeedProto<DualColumnFeedEntity>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun api(): String {
        return Util.d("")
    }

    override fun getTypeToken(): TypeToken<List<DualColumnFeedEntity>> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false,
            105449, arrayOf<Class<*>>(), TypeToken::class.java)
        if (result.isSupported) {
            return result.result as TypeToken<List<DualColumnFeedEntity>>
        }
        return DualColumnFeedEntity.LIST_TYPE_TOKEN
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 105450,
                arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(params)

        val type = if (loadMore) {
            Util.d("")
        } else {
            Util.d("")
        }
        params?.addProperty(Util.d(""), type)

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

        val tagArray = JsonArray()
        for (tag in tags) {
            tagArray.add(tag)
        }
        params?.add(Util.d(""), tagArray)

        if (appRole != null) {
            params?.addProperty(Util.d(""), JsonUtil.toJsonString(appRole))
        }
        if (!liveCoverStyle.isNullOrEmpty()) {
            params?.addProperty(Util.d(""), liveCoverStyle)
        }

    }
}
