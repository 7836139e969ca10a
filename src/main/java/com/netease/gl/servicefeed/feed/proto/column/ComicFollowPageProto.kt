/*
 * Requests one page of column cards and records where the next page starts. packParams adds each
 * option only when it is set, so unset options send no key at all. Which unpackResults overload
 * runs depends on whether the result is a bare array or an object. Each overload fills list and
 * nextLastId, which callers read afterward.
 */
package com.netease.gl.servicefeed.feed.proto.column

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnCardEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * Description: 专栏 Feed 流，支持分页
 */
internal class ComicFollowPageProto(
    private val lastId: String?,
    private val pageSize: Int,
    private val source: String?,
    private val hotScore: Boolean = false,
    private val withReadHistory: Boolean = false,
) : GLApiProto() {

    /**
     * Feed 列表
     */
    var list: List<ColumnCardEntity>? = null
        private set

    /**
     * 下一页的起始位置 ID
     */
    var nextLastId: String? = null
        private set

    override fun api() = Util.d("")

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        // A null or empty lastId sends no cursor key.
        if (!lastId.isNullOrEmpty()) {
            params.addProperty(Util.d(""), lastId)
        }
        // A pageSize of 0 or below leaves the size key out.
        if (pageSize > 0) {
            params.addProperty(Util.d(""), pageSize)
        }
        if (!source.isNullOrEmpty()) {
            params.addProperty(Util.d(""), source)
        }

        // Both flags are sent only as true; false is expressed by leaving the key out.
        if (hotScore) {
            params.addProperty(Util.d(""), true)
        }

        if (withReadHistory) {
            params.addProperty(Util.d(""), true)
        }
    }

    override fun unpackResults(results: JsonArray) {
        super.unpackResults(results)
        list = JsonUtil.fromJson(results, object : TypeToken<List<ColumnCardEntity>>() {})
        // A bare array carries no cursor, so nextLastId is cleared and the caller sees no next
        // page.
        nextLastId = null
    }

    override fun unpackResults(results: JsonObject) {
        super.unpackResults(results)
        // If the key is missing or is not an array, list keeps whatever value it had before.
        results.get(Util.d("")).let { jsonElement ->
            if (jsonElement != null && jsonElement.isJsonArray) {
                list = JsonUtil.fromJson(jsonElement.asJsonArray, object : TypeToken<List<ColumnCardEntity>>() {})
            }
        }

        // A missing or JSON-null cursor leaves nextLastId unchanged.
        results.get(Util.d("")).let { jsonElement ->
            if (jsonElement != null && !jsonElement.isJsonNull) {
                nextLastId = jsonElement.asString
            }
        }
    }
}
