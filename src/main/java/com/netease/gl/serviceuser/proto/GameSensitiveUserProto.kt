/*
 * Asks whether the user is sensitive, optionally for given scenes, and turns the response's type
 * field into the isSensitiveUser flag.
 */
package com.netease.gl.serviceuser.proto

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GameSensitiveUserProto @JvmOverloads constructor(private val scenes: String? = null) : GLApiProto() {
    /**
     * Starts as true, and keeps that value if a patch takes over unpackResults.
     */
    var isSensitiveUser = true

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(params), this, changeQuickRedirect, false, 123994, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(params)
        // The scenes property is added only when scenes is not null, so the no-argument
        // constructor leaves it out.
        scenes?.let {
            params?.addProperty(Util.d(""), it)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(results), this, changeQuickRedirect, false, 123995, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
        val type = results?.get(Util.d(""))?.asString
        // The flag is false only when the returned type equals the Util.d string. A null results
        // object or a missing field gives a null type, which differs from any non-null string.
        isSensitiveUser = type != Util.d("")
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
