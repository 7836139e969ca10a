/*
 * Sends one video id and parses the response into a TransferPermanentVideoResult. packParams
 * writes the id, using an empty string when it is null. unpackResults deserializes the whole
 * response into media.
 */
package com.netease.gl.servicefeed.feed.proto.post

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.db.entity.TransferPermanentVideoResult
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class TransferPermanentVideoProto(private val videoId: String?) : GLApiProto() {

    /**
     * Null until a non-null response is unpacked; a later response overwrites it.
     */
    var media: TransferPermanentVideoResult? = null

    override fun api(): String {
        return Util.d("")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun packParams(params: JsonObject?) {
        // When an installed patch supports this call, it replaces the whole body, so
        // super.packParams is skipped as well.
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 106028, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(params)
        params?.run {
            addProperty(Util.d(""), videoId ?: "")
        }
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 106029, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
        results?.run {
            media = JsonUtil.fromJson(this, TransferPermanentVideoResult::class.java)
        }
    }
}
