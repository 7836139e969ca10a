/*
 * Fetches the square configuration list. api() gives the endpoint; unpackResults lets the base
 * class handle the response object, then fills globalSquareList from one array field of it.
 */
package com.netease.gl.servicefeed.feed.proto.discovery

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.discovery.GlobalSquareDto
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GlobalSquareConfigProto : GLApiProto() {

    var globalSquareList: List<GlobalSquareDto>? = null
        private set

    override fun api(): String = Util.d("")

    override fun unpackResults(results: JsonObject) {
        super.unpackResults(results)
        val resultsKey = Util.d("")
        // If the key is absent, globalSquareList keeps its earlier value, which is null before any
        // response has been unpacked.
        if (results.has(resultsKey)) {
            val array = results.getAsJsonArray(resultsKey)
            globalSquareList = JsonUtil.fromJson(array, GlobalSquareDto.LIST_TYPE_TOKEN)
        }
    }
}
