package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.service.base.helper.GlobalSettingHelper
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.xcrash.Util

class PreLoadFeedProto(
    val preloadCount: Int,
) : AbsFeedProto<FeedEntity>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun api(): String {
        return Util.d("")
    }

    override fun getTypeToken(): TypeToken<MutableList<FeedEntity>> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 105441, arrayOf<Class<*>>(), TypeToken::class.java)
        if (result.isSupported) {
            return result.result as TypeToken<MutableList<FeedEntity>>
        }
        return FeedEntity.LIST_TYPE_TOKEN
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 105440, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(params)
        params?.addProperty(Util.d(""), preloadCount)
        params?.addProperty(Util.d(""), 3)

        val personalizedRecommendationOn = GlobalSettingHelper.isPersonalizedRecommendationOn()
        params?.addProperty(Util.d(""), personalizedRecommendationOn)

    }
}
