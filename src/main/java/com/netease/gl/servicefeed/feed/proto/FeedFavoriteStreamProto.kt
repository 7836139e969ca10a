/*
 * Requests the favourites linked to one feed within a time window from minTime to maxTime, at most
 * count items (20 by default). packParams joins the feed owner's uid and the feed id into one
 * content id and adds a constant string and the window bounds. unpackResults maps the whole reply
 * onto FavToStreamResponse and keeps it in favResult. userList derives its users from that stored
 * response, so it is null until unpackResults has run.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.FavToStreamResponse
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto
import com.netease.xcrash.Util

class FeedFavoriteStreamProto(
    val feedId: String?,
    val feedUid: String?,
    val maxTime: Long,
    val minTime: Long,
    val count: Int = 20
) : GLApiProto() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var favResult: FavToStreamResponse? = null
        private set

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        if (changeQuickRedirect != null) {
            val clsArr = arrayOf<Class<*>>(JsonObject::class.java)
            if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 105362, clsArr, Void.TYPE)
                    .isSupported
            ) {
                return
            }
        }
        super.packParams(params)
        // String templates print null as "null". With feedUid "u1" and feedId "f9" this gives
        // "u1.f9", and with a null uid it gives "null.f9".
        val contentId = "$feedUid.$feedId"
        // Every addProperty call is guarded by ?., so a null params object sends nothing and
        // raises no error.
        params?.addProperty(Util.d(""), contentId)
        params?.addProperty(Util.d(""), Util.d(""))
        params?.addProperty(Util.d(""), count)
        params?.addProperty(Util.d(""), maxTime)
        params?.addProperty(Util.d(""), minTime)
    }

    override fun unpackResults(results: JsonObject?) {
        if (changeQuickRedirect != null) {
            val clsArr = arrayOf<Class<*>>(JsonObject::class.java)
            if (PatchProxy.proxy(arrayOf<Any?>(results), this, changeQuickRedirect, false, 105363, clsArr, Void.TYPE)
                    .isSupported
            ) {
                return
            }
        }
        super.unpackResults(results)
        // Each call replaces favResult, and userList reads from the replaced value.
        favResult = JsonUtil.fromJson(results, FavToStreamResponse::class.java)
    }

    /**
     * Computed on each read. filterNotNull builds a new list without null entries, so [a, null, b]
     * becomes [a, b]. The property is null when favResult or its userInfos is null.
     */
    val userList: List<UserInfoPojoProto>?
        get() {
            if (changeQuickRedirect != null) {
                val clsArr = arrayOf<Class<*>>()
                val patchProxyResult = PatchProxy.proxy(
                        arrayOf<Any?>(),
                        this,
                        changeQuickRedirect,
                        false,
                        105361,
                        clsArr,
                        MutableList::class.java
                )
                if (patchProxyResult.isSupported) {
                    // A supported hook supplies the list itself, and favResult is not consulted.
                    return patchProxyResult.result as List<UserInfoPojoProto>?
                }
            }
            return favResult?.userInfos?.filterNotNull()
        }
}
