/*
 * Asks an API call about the state of one feed and reads a single boolean from the reply into
 * processFinish. The feed id is sent only when it is non-null.
 */
package com.netease.gl.servicecbg.proto

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class CbgConsultStatusProto(var feedId: String?) : GLApiProto() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Stays null until a reply is read, and is also null when the reply lacks the field.
     */
    var processFinish: Boolean? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 101788, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(params)
        params?.apply {
            feedId?.apply {
                addProperty(Util.d(""), this)
            }
        }
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 101789, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
        // A null results object or a missing key sets processFinish to null, replacing any earlier
        // value. A JSON primitive goes through Gson's asBoolean: true gives true, the string
        // "true" gives true, and "yes" gives false. A value that asBoolean cannot convert throws
        // and falls into the catch.
        processFinish = try {
            val jsonElement = results?.get(Util.d(""))
            results?.let {
                jsonElement?.asBoolean
            }
        } catch (e: Throwable) {
            // keep the previous value when the field cannot be read
            processFinish
        }

    }
}
