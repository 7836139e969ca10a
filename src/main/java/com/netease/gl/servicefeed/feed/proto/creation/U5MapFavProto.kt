/*
 * Sends a favourite or unfavourite request for a map, with isFav choosing the endpoint, and
 * ignores the reply.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class U5MapFavProto(val uid: String?, val mapId: String?,  val isFav: Boolean) : GLApiProto() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun api(): String {
        // isFav is the only input that selects the endpoint.
        return if (isFav) Util.d("") else Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 105845, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(params)
        // Joins the two ids with a dot, turning each null into an empty text. Example: uid "12"
        // and a null mapId send "12.".
        params?.addProperty(Util.d(""), "${uid ?: ""}.${mapId ?: ""}")
        // This second parameter is the same for every request.
        params?.addProperty(Util.d(""), Util.d(""))
    }

    /**
     * The reply is discarded, so this request exposes no result.
     */
    override fun unpackResults(results: JsonObject?) {
    }

}
