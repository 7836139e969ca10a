/*
 * Queries read history using optional filters: a time window, a count, a finish filter and a set
 * of column IDs. packParams writes each filter only when it is non-null, and unpackResults parses
 * the returned array into historyList.
 */
package com.netease.gl.servicefeed.feed.proto.column

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.proto.column.model.ComicReadHistoryItem
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * Description: 查询漫画阅读历史列表
 */
internal class ComicReadHistoryListProto(
    private val maxTime: Long?,
    private val minTime: Long?,
    private val count: Int?,
    private val finishFilter: String?,
    private val columnIds: List<String>? = null,
) : GLApiProto() {

    var historyList: List<ComicReadHistoryItem>? = null
        private set

    override fun api() = Util.d("")

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        // Each filter is checked for null only, so a value of 0 or an empty string is still sent.
        maxTime?.let { params.addProperty(Util.d(""), it) }
        minTime?.let { params.addProperty(Util.d(""), it) }
        count?.let { params.addProperty(Util.d(""), it) }
        finishFilter?.let { params.addProperty(Util.d(""), it) }
        // An empty but non-null list is still sent as an empty array, whereas null leaves the key
        // out.
        columnIds?.let { ids ->
            val jsonArray = JsonArray()
            ids.forEach { jsonArray.add(it) }
            params.add(Util.d(""), jsonArray)
        }
    }

    override fun unpackResults(results: JsonArray) {
        super.unpackResults(results)
        // historyList stays null until an array result has been unpacked.
        historyList = JsonUtil.fromJson(results, object : TypeToken<List<ComicReadHistoryItem>>() {})
    }
}
