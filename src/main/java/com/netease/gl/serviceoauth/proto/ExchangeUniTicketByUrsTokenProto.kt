/*
 * Request object for one API call whose endpoint comes from api(). packParams adds the device id
 * and token given to the constructor, and unpackResults copies two string fields of the JSON reply
 * into ticket and urs. Each override first calls the Robust PatchProxy and returns at once when a
 * patch reports the call as supported.
 */
package com.netease.gl.serviceoauth.proto

import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ExchangeUniTicketByUrsTokenProto(private val ursDeviceId: String?, private val ursToken: String?) : GLApiProto() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var ticket: String? = null
    var urs: String? = null

    override fun packParams(params: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(params), this, changeQuickRedirect, false, 117709, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.packParams(params)
        params?.addProperty(Util.d(""), this.ursDeviceId)
        params?.addProperty(Util.d(""), this.ursToken)
    }

    override fun unpackResults(results: JsonObject?) {
        if (PatchProxy.proxy(arrayOf(results), this, changeQuickRedirect, false, 117710, arrayOf(JsonObject::class.java), Void.TYPE).isSupported) {
            return
        }
        super.unpackResults(results)
        // A missing key leaves ticket or urs unchanged, which is null on a fresh object. A JSON
        // null value makes asString throw.
        results?.run {
            if (has(Util.d(""))) {
                this@ExchangeUniTicketByUrsTokenProto.ticket = get(Util.d("")).asString
            }
            if (has(Util.d(""))) {
                this@ExchangeUniTicketByUrsTokenProto.urs = get(Util.d("")).asString
            }
        }
    }

    override fun api(): String {
        return Util.d("")
    }
}
