/*
 * Fetches game card background settings; it adds no request parameters of its own, and
 * unpackResults reads one array from the response into config through
 * GameCardBackgroundConfig.listTypeToken.
 */
package com.netease.gl.service.base.proto

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.sdk.base.model.GameCardBackgroundConfig
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GameCardBackgroundProto : GLApiProto() {

    var config: List<GameCardBackgroundConfig>?=null

    override fun api(): String {
        return Util.d("")
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(results), this, changeQuickRedirect, false, 88883, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
        val key = Util.d("")
        // When results is null or lacks the key, config keeps its earlier value, which is null on
        // a fresh instance; if the value is present but is not an array, getAsJsonArray throws.
        if (results != null && results.has(key)) {
            config = JsonUtil.fromJson(results.getAsJsonArray(key), GameCardBackgroundConfig.listTypeToken)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
