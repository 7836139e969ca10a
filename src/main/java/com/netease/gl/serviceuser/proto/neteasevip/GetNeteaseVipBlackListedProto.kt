/*
 * Builds a request whose reply is a single JSON primitive read as a blacklist flag. packParams
 * adds one fixed parameter on top of the base parameters, unpackResults turns the reply into
 * isBlacklisted, and api supplies the endpoint name. Each overridden body runs only when
 * PatchProxy.proxy, given changeQuickRedirect, does not report the call as supported.
 */
package com.netease.gl.serviceuser.proto.neteasevip

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLExpProto
import com.netease.xcrash.Util

class GetNeteaseVipBlackListedProto : GLExpProto() {

    /**
     * Stays false until unpackResults runs, and a null reply also sets it to false.
     */
    var isBlacklisted = false

    override fun packParams(params: JsonObject?) {
        // When the proxy result reports isSupported, neither the base packing nor the extra
        // parameter is added.
        if (!PatchProxy.proxy(
                arrayOf<Any?>(params),
                this,
                changeQuickRedirect,
                false,
                124281,
                arrayOf<Class<*>>(JsonObject::class.java),
                Void.TYPE
            ).isSupported
        ) {
            super.packParams(params)
            params?.addProperty(Util.d(""), Util.d(""))
        }
    }

    override fun unpackResults(results: JsonPrimitive?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(results),
                this,
                changeQuickRedirect,
                false,
                124282,
                arrayOf<Class<*>>(JsonPrimitive::class.java),
                Void.TYPE
            ).isSupported
        ) {
            super.unpackResults(results)
            // A null result gives false; Gson's asBoolean treats a string primitive as true only
            // when it reads "true", ignoring case.
            isBlacklisted = results?.asBoolean ?: false
        }
    }

    override fun api(): String {
        return Util.d("")
    }

    companion object {
        /**
         * A static hook passed to every PatchProxy.proxy call in this class; JvmField exposes it
         * as a plain static field.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
