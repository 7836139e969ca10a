/*
 * Calls an API that takes no extra parameters and reads a share id from the reply. Errors while
 * reading that id are logged instead of propagated.
 */
package com.netease.gl.servicecbg.proto

import android.util.Log
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * There is no packParams override, so the request carries only what GLApiProto.packParams adds.
 */
class CbgShareInfoProto : GLApiProto() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var shareId: String? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 101796, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
        val key = Util.d("")
        // If converting the value fails, the exception is logged below and shareId keeps its
        // previous value, so callers must handle null.
        try {
            results?.apply {
                if (has(key)) {
                    shareId = get(key).asString
                }
            }
        } catch (t: Throwable) {
            Log.e(CbgShareInfoProto::class.java.simpleName, Util.d(""), t)
        }
    }
}
