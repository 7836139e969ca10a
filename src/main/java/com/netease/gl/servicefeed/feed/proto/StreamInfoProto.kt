/*
 * Fetches information for one stream id and keeps a single string value from the response in
 * jsonParams. packParams adds streamId after the base parameters, and the JsonObject form of
 * unpackResults copies the value out of the response. jsonParams stays null until a response that
 * contains the key has been unpacked, and both the JsonArray and JsonObject forms of unpackResults
 * hand off to the base class first.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

internal class StreamInfoProto constructor(
        val streamId: String?
) : GLApiProto() {

    var jsonParams: String? = null

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 105460, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }

        super.packParams(params)
        // streamId is added even when it is null, and Gson stores a null String here as JSON null.
        params?.addProperty(Util.d(""), streamId)
    }

    override fun api(): String {
        return Util.d("")
    }

    /**
     * The array form of the response only goes to the base class, and nothing is stored in
     * jsonParams.
     */
    override fun unpackResults(results: JsonArray?) {
        if (PatchProxy.proxy(arrayOf<Any?>(results), this, changeQuickRedirect, false, 105461, arrayOf<Class<*>>(JsonArray::class.java), Void.TYPE).isSupported) {
            return
        }

        super.unpackResults(results)

    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(results), this, changeQuickRedirect, false, 105462, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }

        super.unpackResults(results)
        val params = Util.d("")
        // When the key is absent, jsonParams keeps whatever value it had before.
        if (results != null && results.has(params)) {
            jsonParams = results.get(params).asString
        }
    }

    companion object {
        // Robust hot-patch hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
