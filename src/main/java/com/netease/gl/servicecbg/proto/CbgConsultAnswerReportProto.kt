/*
 * Sends a single feed id to an API call and ignores what comes back. packParams is the only step
 * with an effect, and unpackResults just defers to the base class.
 */
package com.netease.gl.servicecbg.proto

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class CbgConsultAnswerReportProto(var feedId: String?) : GLApiProto() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 101786, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(params)

        params?.apply {
            // A null feedId sends the request with no feed key at all.
            feedId?.apply {
                addProperty(Util.d(""), this)
            }
        }

    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 101787, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        // The reply is never read, so a caller learns only whether the call itself completed.
        super.unpackResults(results)
    }
}
