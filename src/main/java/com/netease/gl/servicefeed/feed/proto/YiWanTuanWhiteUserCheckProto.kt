/*
 * Asks the server from GLServers.getYiWanTuanHost whether the current user is on a white list, and
 * stores the answer in whiteListUser. The flag starts false. A response without the key sets it
 * false, while a null response or a value that cannot be read as a boolean leaves its earlier
 * value. host and unpackResults both consult PatchProxy first.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.GLServers
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

internal class YiWanTuanWhiteUserCheckProto : GLApiProto() {

    var whiteListUser: Boolean = false

    override fun api(): String {
        return Util.d("")
    }

    override fun unpackResults(results: JsonObject?) {
        // The key is computed before the hot-patch check, so it is built even when a patch takes
        // over.
        val key = Util.d("")
        if (PatchProxy.proxy(arrayOf<Any?>(results), this, changeQuickRedirect, false, 105481, arrayOf<Class<*>>(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }

        super.unpackResults(results)
        results?.let {
            // Any exception from reading the value is swallowed, and the assignment is skipped so
            // the previous value stays.
            try {
                whiteListUser = if (results.has(key)) results[key].asBoolean else false
            } catch (e: Exception) {
            }
        }
    }

    /**
     * host is overridden so this request goes to a different server from the base default.
     */
    override fun host(): String {
        val result = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 105480, arrayOfNulls<Class<*>>(0), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else {
            GLServers.getYiWanTuanHost()
        }
    }

    companion object {
        // Robust hot-patch hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
