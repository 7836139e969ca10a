/*
 * Builds the request for a paged feed of FeedEntity items tied to an external id, on top of
 * AbsFeedProto with fixed constructor arguments 0L, 0L and 20. getTypeToken gives the base class
 * the list type to parse into. packParams adds this class's fields after the base parameters. Each
 * overridden method first asks PatchProxy whether a hot patch takes over the call, and returns
 * early if so.
 */
package com.netease.gl.servicefeed.feed.proto.u5map

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.proto.AbsFeedProto
import com.netease.xcrash.Util

class U5MapRecommendFeedProto(val externalId: String?, val page: Int) : AbsFeedProto<FeedEntity>(0L, 0L, 20) {

    override fun api(): String = Util.d("")

    override fun getTypeToken(): TypeToken<List<FeedEntity>> {
        val patch = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 106183, arrayOfNulls<Class<*>>(0), TypeToken::class.java)
        if (patch.isSupported) return patch.result as TypeToken<List<FeedEntity>>
        return FeedEntity.LIST_TYPE_TOKEN as TypeToken<List<FeedEntity>>
    }

    override fun packParams(params: JsonObject?) {
        val patch = PatchProxy.proxy(kotlin.Array<Any?>(1) { _ -> params }, this, changeQuickRedirect, false, 106184, kotlin.Array(1) { _ -> JsonObject::class.java }, Void.TYPE)
        if (patch.isSupported) {
            return
        }
        super.packParams(params)
        val page = this.page
        // A negative page leaves the page key out entirely, so page = -1 sends only the externalId
        // and the fixed entry.
        if (page >= 0) {
            params?.addProperty(Util.d(""), page)
        }
        // Gson stores a null externalId as JSON null, so the key is still sent.
        params?.addProperty(Util.d(""), externalId)
        params?.addProperty(Util.d(""), Util.d(""))
    }

    companion object {
        /**
         * Hot-patch hook shared by all instances and read by PatchProxy.proxy at the top of each
         * method; when a patch reports isSupported, the method returns at once and skips its own
         * body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
