/*
 * Requests an income total for one activity: packParams adds the activity id under a decoded key,
 * and unpackResults keeps the first positive of two long values from the result.
 */
package com.netease.gl.serviceact.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class ActIncomeProto(
    val actId: String?,
) : GLActProto() {

    var total: Long = 0

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.apply {
            addProperty(Util.d(""), actId)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val currencyType = results?.get(Util.d(""))?.asLong ?: 0
        val amount = (results?.get(Util.d("")))?.asLong ?: 0
        // The first value wins when positive, otherwise the second; if neither is positive, total
        // keeps its prior value (0 on a new instance). For example, 30 and 50 give 30, while 0 and
        // 50 give 50.
        if (currencyType > 0) {
            total = currencyType
        } else if (amount > 0) {
            total = amount
        }
    }
}
