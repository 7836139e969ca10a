/*
 * Requests the hot recommendation list for game search through the GLSearchProto base. When a
 * response arrives, unpackResults first stores the raw JSON text, then parses the item array into
 * GameCenterRecItem objects unless mock is set. Callers read responseJson and items after
 * unpackResults has run.
 */
package com.netease.gl.compfeed.search.proto

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.netease.gl.compfeed.search.proto.model.GameCenterRecItem
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLSearchProto
import com.netease.xcrash.Util

// 游戏搜索-热门推荐
class GameCenterHotRecommendProto : GLSearchProto() {

    /**
     * When true, unpackResults stores only responseJson and leaves items untouched.
     */
    var mock: Boolean = false

    override fun api(): String {
        return Util.d("")
    }

    var responseJson: String? = null

    var items: List<GameCenterRecItem>? = null

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)

        // The raw text is kept before parsing, so it is available even when parseResults yields no
        // items.
        responseJson = results?.toString()

        if (!mock) {
            parseResults(results)
        }
    }

    init {
        if (mock) {
            val bodyJson = JsonParser().parse(Util.d("")).asJsonObject
            val itemsArray = bodyJson.getAsJsonArray(Util.d(""))
            items = JsonUtil.fromJson(itemsArray, object : TypeToken<List<GameCenterRecItem>>(){})
        }
    }

    fun parseResults(results: JsonObject?) {
        // 2. 解析item列表

        val itemsArray: JsonArray? = results?.getAsJsonArray(Util.d(""))
        // Each call replaces items as a whole. The array is looked up under a Util.d key, and a
        // null results object leads to a null array.
        items = JsonUtil.fromJson(itemsArray, object : TypeToken<List<GameCenterRecItem>>(){})
    }

}
