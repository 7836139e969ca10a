/*
 * Fetches game memorabilia entries from a response that is a JSON array. unpackResults stores the
 * parsed list privately, and gameList exposes it.
 */
package com.netease.gl.servicefeed.feed.proto.discovery

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.discovery.GameMemorabilia
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class RecommendGameMemorabiliaProto : GLApiProto() {

    private var dataList: List<GameMemorabilia>? = null

    override fun api(): String = Util.d("")

    val gameList: List<GameMemorabilia>
        get() = dataList ?: mutableListOf()

    override fun packParams(params: JsonObject) {
        super.packParams(params)
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        // Every response replaces dataList with the parse result.
        dataList = JsonUtil.fromJson(results, object : TypeToken<List<GameMemorabilia>>() {})
    }
}
