/*
 * Builds the request for recommended top feeds on top of AbsFeedProto, passing it Long.MAX_VALUE,
 * null and the count. packParams adds the page, a count with a fallback, an optional feed type, an
 * optional square id and a tag array. getTypeToken returns the generic type List<FeedEntity> that
 * the class is declared with. Both methods defer to PatchProxy when its hook reports the call as
 * supported.
 */
package com.netease.gl.servicefeed.feed.proto

import android.text.TextUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.xcrash.Util

class FeedRecommendTopFeed(
        count: Int,
        private val feedType: Int,
        private val page: Int,
        private val squareId: String?,
        private val tags: Array<String>? = null
) : AbsFeedProto<FeedEntity>(Long.MAX_VALUE, null, count) {

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        if (changeQuickRedirect != null) {
            val clsArr = arrayOf<Class<*>>(JsonObject::class.java)
            if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 105373, clsArr, Void.TYPE).isSupported) {
                return
            }
        }
        super.packParams(params)
        params?.run {
            addProperty(Util.d(""), page)
            // A count of 0 or less falls back to 20. For example, a count of -1 sends 20 and a
            // count of 5 sends 5.
            addProperty(Util.d(""), if (count > 0) count else 20)
            // -1 means no feed type filter
            if (feedType != -1) {
                addProperty(Util.d(""), feedType)
            }
            // TextUtils.isEmpty treats null and "" alike, so either one leaves the square id out.
            if (!TextUtils.isEmpty(squareId)) {
                addProperty(Util.d(""), squareId)
            }
            // The tag array is always added. It is empty when tags is null or has no entries.
            val tag = JsonArray()
            tags?.forEach { g ->
                tag.add(g)
            }
            add(Util.d(""), tag)
        }


    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getTypeToken(): TypeToken<List<FeedEntity>> {
        if (changeQuickRedirect != null) {
            val clsArr = arrayOf<Class<*>>()
            val patchProxyResult = PatchProxy.proxy(
                    arrayOf<Any?>(),
                    this,
                    changeQuickRedirect,
                    false,
                    105372,
                    clsArr,
                    TypeToken::class.java
            )
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as TypeToken<List<FeedEntity>>
            }
        }
        // A fresh anonymous subclass keeps List<FeedEntity> available at runtime, so Gson can see
        // the element type.
        return object : TypeToken<List<FeedEntity>>() {}
    }
}
