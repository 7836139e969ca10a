/*
 * Requests default profile info for a square: packParams sends squareId, and unpackResults copies
 * two string fields into nick and icon, each only when its key is present.
 */
package com.netease.gl.service.base.proto

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetDefaultInfoRecommend(val squareId: String?) : GLApiProto() {
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 88887, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        if (params != null) {
            // A null squareId is sent as JSON null rather than being left out.
            params.addProperty(Util.d(""), squareId)
        }
    }

    var nick: String?=null
    var icon: String?=null
    override fun unpackResults(results: JsonObject?) {
        // Both keys are computed before the patch check, so they are evaluated even when a patch
        // handles the call.
        val names = Util.d("")
        val icons = Util.d("")
        if (PatchProxy.proxy(arrayOf<Any?>(results), this, changeQuickRedirect, false, 88888, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        // Any failure is swallowed silently, for example an explicit JSON null or an object where
        // a string is expected. icon is read first, so it may already be updated when reading nick
        // fails.
        try {
            if (results != null) {
                if (results.has(icons)) {
                    icon = results.get(icons)?.asString
                }
                if (results.has(names)) {
                    nick = results.get(names)?.asString
                }
            }
        } catch (e: Exception) {
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
