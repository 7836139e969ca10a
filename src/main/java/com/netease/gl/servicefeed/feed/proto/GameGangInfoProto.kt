/*
 * Sends an app key, a role id and a server, then copies every top-level field of the JSON reply
 * into gameGangInfoMap. The map is created once per instance and only grows. A second
 * unpackResults call overwrites matching keys and keeps all the others. Both overrides return
 * early when the PatchProxy hook reports the call as supported.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GameGangInfoProto(val appKey: String?, val roleId: String?, val server: String?) : GLApiProto() {
    val gameGangInfoMap: MutableMap<String, Any> = mutableMapOf()

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        if (changeQuickRedirect != null) {
            val clsArr = arrayOf<Class<*>>(JsonObject::class.java)
            if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 105384, clsArr, Void.TYPE)
                    .isSupported
            ) {
                return
            }
        }
        super.packParams(params)
        // A null argument is still added, and Gson stores it as JsonNull instead of dropping the
        // key.
        params?.addProperty(Util.d(""), appKey)
        params?.addProperty(Util.d(""), roleId)
        params?.addProperty(Util.d(""), server)
    }

    override fun unpackResults(results: JsonObject?) {
        if (changeQuickRedirect != null) {
            val clsArr = arrayOf<Class<*>>(JsonObject::class.java)
            if (PatchProxy.proxy(arrayOf<Any?>(results), this, changeQuickRedirect, false, 105385, clsArr, Void.TYPE)
                    .isSupported
            ) {
                return
            }
        }
        super.unpackResults(results)
        // Turns the reply into a JSON string and parses it again as Map<String, Any>. If parsing
        // gives null, run is skipped and the map is left as it was.
        JsonUtil.fromJson<Map<String, Any>>(JsonUtil.toJsonString(results), object : TypeToken<Map<String, Any>>() {})?.run {
            gameGangInfoMap.putAll(this)
        }
    }
}
