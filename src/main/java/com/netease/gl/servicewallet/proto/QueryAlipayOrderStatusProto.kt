/*
 * Asks for the status of one Alipay order by its business order id. The unpackResults override
 * only delegates to the base class, so no result field is kept here.
 */
package com.netease.gl.servicewallet.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLRedPacketProto
import com.netease.xcrash.Util

class QueryAlipayOrderStatusProto(
    private val bizOrderId: String
) : GLRedPacketProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.let {
            it.addProperty(Util.d(""), bizOrderId)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
    }
}
