/*
 * Fetches basic currency info for a list of activity ids. packParams sends every id inside one
 * JSON array property, and unpackResults maps the whole response object onto a
 * CurrencyBasicInfoEntity through JsonUtil.
 */
package com.netease.gl.service.base.proto.currency

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.model.currency.CurrencyBasicInfoEntity
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class CurrencyActBasicInfoProto(val actIdList: List<String>) : GLActProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // The array keeps the order of actIdList, and an empty list still sends an empty array.
        val jsonArray=JsonArray()
        actIdList.forEach {
            jsonArray.add(it)
        }
        params?.add(Util.d(""),jsonArray)
    }

    var currencyBasicInfoEntity: CurrencyBasicInfoEntity? = null

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        results?.let {
           currencyBasicInfoEntity= JsonUtil.fromJson(it, CurrencyBasicInfoEntity::class.java)
        }
    }

}
