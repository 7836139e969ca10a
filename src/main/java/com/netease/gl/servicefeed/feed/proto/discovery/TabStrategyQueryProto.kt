/*
 * Holds the tab strategies returned by one request. unpackResults turns the result array into
 * TabStrategyInfo objects, and getStrategies hands them out afterwards.
 */
package com.netease.gl.servicefeed.feed.proto.discovery

import com.google.gson.JsonArray
import com.netease.gl.servicefeed.feed.model.TabStrategyInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class TabStrategyQueryProto : GLApiProto() {

    /**
     * Starts as an empty list, so callers get an empty list rather than null when results are null
     * or not yet unpacked.
     */
    private var strategies = listOf<TabStrategyInfo>()

    override fun api(): String {
        return Util.d("")
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        results?.let {
            strategies = TabStrategyInfo.fromJsonArray(it)
        }
    }

    fun getStrategies(): List<TabStrategyInfo> {
        return strategies
    }

}
