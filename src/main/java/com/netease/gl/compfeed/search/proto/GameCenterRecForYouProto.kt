/*
 * Requests the "guess you like" recommendations for game search through the GLSearchProto base.
 * unpackResults stores the raw response text, then, unless mock is set, parses two parts: an
 * experiment object holding configuration and test labels, and a list of GameCenterRecItem. Both
 * parsed fields are replaced on every response. Callers read responseJson, experiment and items
 * after unpackResults has run.
 */
package com.netease.gl.compfeed.search.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.search.proto.model.GameCenterExperiment
import com.netease.gl.compfeed.search.proto.model.GameCenterRecItem
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLSearchProto
import com.netease.xcrash.Util

// 游戏搜索-猜你喜欢
class GameCenterRecForYouProto : GLSearchProto() {

    /**
     * When true, unpackResults keeps only responseJson and skips parsing, so experiment and items
     * keep their previous values.
     */
    var mock: Boolean = false

    override fun api(): String {
        return Util.d("")
    }

    var responseJson: String? = null

    var experiment: GameCenterExperiment? = null

    var items: List<GameCenterRecItem>? = null

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)

        // Stored before parsing, so the raw text stays available for inspection whatever
        // parseResults produces.
        responseJson = results?.toString()

        if (!mock) {
            parseResults(results)
        }
    }

    init {
        if (mock) {
            val bodyJson = JsonParser().parse(Util.d("")).asJsonObject

            // 1. 解析配置及测试标签
            experiment = JsonUtil.fromJson(bodyJson.getAsJsonObject(Util.d("")), GameCenterExperiment::class.java)

            // 2. 解析item列表
            val itemsArray = bodyJson.getAsJsonArray(Util.d(""))
            items = JsonUtil.fromJson(itemsArray, object : TypeToken<List<GameCenterRecItem>>(){})
        }
    }

    /**
     * Gson's getAsJsonObject and getAsJsonArray throw if the member exists but has a different
     * JSON type. A null results object leads to null for both the lookup and the array.
     */
    fun parseResults(results: JsonObject?) {
        // 1. 解析配置及测试标签
        experiment = JsonUtil.fromJson(results?.getAsJsonObject(Util.d("")), GameCenterExperiment::class.java)

        // 2. 解析item列表

        val itemsArray: JsonArray? = results?.getAsJsonArray(Util.d(""))
        items = JsonUtil.fromJson(itemsArray, object : TypeToken<List<GameCenterRecItem>>(){})
    }

}
