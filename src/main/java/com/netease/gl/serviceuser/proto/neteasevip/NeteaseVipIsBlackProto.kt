/*
 * Builds the request for a blacklist check on one squareId and parses the reply. packParams writes
 * squareId into the outgoing JSON. unpackResults turns the response into a NeteaseVipIsBlackResult
 * held in blackResult, so callers read that field only after unpackResults has run. Each override
 * first asks PatchProxy whether a patch handles the call and returns early if so.
 */
package com.netease.gl.serviceuser.proto.neteasevip

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLExpProto
import com.netease.xcrash.Util

class NeteaseVipIsBlackProto(val squareId: String?) : GLExpProto() {

    /**
     * Stays null until a reply is parsed, and also when the results are null or parsing throws.
     */
    var blackResult: NeteaseVipIsBlackResult? = null

    override fun api() = Util.d("")

    override fun packParams(params: JsonObject?) {
        // If a patch is registered for method id 124298, it does the packing and the rest of this
        // method is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 124298, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        // The base class packs its parameters first, and the squareId property is added after it.
        super.packParams(params)
        // Nothing is added when either params or squareId is null.
        params?.let { json ->
            squareId?.let {
                json.addProperty(Util.d(""), it)
            }
        }
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(results), this, changeQuickRedirect, false, 124299, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
        results?.let {
            // A parse failure is caught and printed, so it never propagates. In that case
            // blackResult keeps its earlier value.
            try {
                blackResult = JsonUtil.fromJson(results, NeteaseVipIsBlackResult::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
