/*
 * Queries the balance for one currency type. Only that type is sent as a parameter, and both a
 * balance string and a CurrencyInfo are read back from the same response object.
 */
package com.netease.gl.service.base.proto.currency

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.model.currency.CurrencyInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class QueryBalanceProto(private val currencyType:String=Util.d("")) : GLActProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        params?.addProperty(Util.d(""),currencyType)
    }

    /**
     * Stays an empty string until a response with a body has been unpacked.
     */
    var balance:String=""
        set(value){
            field=value
        }

    var currencyInfo: CurrencyInfo? = null

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        results?.let {
            balance = it.get(Util.d("")).asString
            currencyInfo= JsonUtil.fromJson(it, CurrencyInfo::class.java)
        }
    }
}
