/*
 * Describes one API call that sends a square id and reads back a state string. packParams adds
 * squareId to the request object after the base class has added its own entries. unpackResults
 * copies one string from the response into state, which stays null until a response carrying that
 * key arrives.
 */
package com.netease.gl.servicegamecenter.proto

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class FollowCooperativeGameProto(squareId: String?) : GLApiProto() {
    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var squareId: String? = squareId
    var state: String? = null

    override fun api(): String {
        return Util.d("")
    }
    override fun packParams(params: JsonObject) {
        val redirParams = arrayOf<Class<*>>(
                JsonObject::class.java
        )
        val patchProxy = PatchProxy.proxy(
                arrayOf(params), this, changeQuickRedirect, false, 110955, redirParams, Void.TYPE
        )
        if (patchProxy.isSupported) return
        super.packParams(params)
        // Gson's addProperty stores a null squareId as JSON null rather than omitting the key.
        params.addProperty(Util.d(""), squareId)
    }

    override fun unpackResults(results: JsonObject?) {
        val redirParams = arrayOf<Class<*>>(
                JsonObject::class.java
        )
        val patchProxy = PatchProxy.proxy(
                arrayOf(results), this, changeQuickRedirect, false, 110956, redirParams, Void.TYPE
        )
        if (patchProxy.isSupported) return
        super.unpackResults(results)
        // A null response, or one without the key, leaves state at its previous value.
        if (results != null) {
            val key = Util.d("")
            if (results.has(key)) {
                state = JsonUtil.getString(results, key)
            }
        }
    }
}
