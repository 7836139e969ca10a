/*
 * Fetches a list of square configurations as AppConfigEntity entries. The request always carries
 * one fixed property, plus an array of the requested types when any are given. A JSON array reply
 * is decoded into squareList.
 */
package com.netease.gl.servicefeed.feed.proto.square

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class SelectSquareListProto(private val types: Array<String>) : GLApiProto() {

    var squareList: List<AppConfigEntity>? = null
        private set

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), Util.d(""))
        // With an empty types array no type field is sent, rather than an empty array.
        if (types.isNotEmpty()) {
            val typeArray = JsonArray()
            types.forEach {
                typeArray.add(it)
            }
            params?.add(Util.d(""), typeArray)
        }
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        // A null or empty reply leaves squareList at its previous value, which is null on a new
        // instance.
        if (results != null && results.size() > 0) {
            squareList = JsonUtil.fromJson(results, AppConfigEntity.LIST_TYPE_TOKEN)
        }
    }
}
