/*
 * Queries the pendant status for one currency type and parses the JSON object reply into a
 * CurrencyPendantStatusInfo held in info.
 */
package com.netease.gl.serviceact.proto.act.incentive

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.incentive.CurrencyPendantStatusInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class QueryCurrencyPendantStatusProto(private val currencyType: String?): GLActProto() {

    override fun api(): String {
        return Util.d("")
    }

    /**
     * Null until unpackResults runs, and overwritten by each reply.
     */
    var info: CurrencyPendantStatusInfo? =null

    override fun packParams(params: JsonObject?) {
        // With no params object nothing is packed, and the base packParams is not called here at
        // all.
        params?:return
        params.addProperty(Util.d(""),currencyType)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        info = JsonUtil.fromJson(results,CurrencyPendantStatusInfo::class.java)
    }

}
