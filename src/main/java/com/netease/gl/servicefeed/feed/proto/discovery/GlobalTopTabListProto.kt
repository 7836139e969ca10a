/*
 * Fetches the top tab list. After the base class unpacks the response object, unpackResults reads
 * one array field into topTabList through the DTO's list type token.
 */
package com.netease.gl.servicefeed.feed.proto.discovery

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.discovery.TopTabDto
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GlobalTopTabListProto : GLApiProto() {

    var topTabList: List<TopTabDto>? = null
        private set

    override fun api(): String = Util.d("")

    override fun unpackResults(results: JsonObject) {
        super.unpackResults(results)
        val resultsKey = Util.d("")
        // A response without this field leaves topTabList unchanged, so it stays null until some
        // response carries the array.
        if (results.has(resultsKey)) {
            val array = results.getAsJsonArray(resultsKey)
            topTabList = JsonUtil.fromJson(array, TopTabDto.LIST_TYPE_TOKEN)
        }
    }
}
