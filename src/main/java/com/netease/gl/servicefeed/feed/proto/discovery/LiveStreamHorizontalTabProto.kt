/*
 * Fetches the horizontal tabs for live streams from a response that is a JSON array, parsing it
 * into tabList with the companion's type token.
 */
package com.netease.gl.servicefeed.feed.proto.discovery

import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.discovery.LiveStreamHorizontalTabInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class LiveStreamHorizontalTabProto : GLActProto() {
    companion object {
        /**
         * A single shared TypeToken keeps the generic element type available to Gson at runtime,
         * and LIST_TYPE_TOKEN exposes it outside this class.
         */
        private val listTypeToken = object : TypeToken<List<LiveStreamHorizontalTabInfo>>() {}

        val LIST_TYPE_TOKEN: TypeToken<List<LiveStreamHorizontalTabInfo>>
            get() = listTypeToken
    }

    var tabList: List<LiveStreamHorizontalTabInfo>? = null

    override fun api(): String = Util.d("")

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        // Each response overwrites tabList with the parse result, which may be null.
        tabList = JsonUtil.fromJson(results, listTypeToken)
    }
}
