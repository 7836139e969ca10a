/*
 * Requests one page of comic search results and splits the reply into parsed collection feeds,
 * bare feed ids, tokens and a total count. packParams sends keyword, page, size and rankMode.
 * unpackResults fills the public read-only lists. hasMore then compares the number of items
 * returned with the page size.
 */
package com.netease.gl.servicesearch.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnDetailEntity
import com.netease.gl.servicefeed.feed.proto.column.model.TheaterComicDramaData
import com.netease.gl.servicenet.proto.GLSearchProto
import com.netease.xcrash.Util.d

class SearchComicProto(
    private val keyword: String,
    private val page: Int,
    private val size: Int = 100,
    private val rankMode: String = d(""),
) : GLSearchProto() {
    /**
     * Raw length of the collections array, taken before parsing, so entries that JsonUtil returns
     * as null still count toward hasMore.
     */
    private var collectionsCount: Int = 0

    var totalElements: Long = 0
        private set

    var collections: List<IFeed> = emptyList()
        private set

    var feedIds: List<String> = emptyList()
        private set

    var tokens: List<String> = emptyList()
        private set

    override fun api(): String = d("")

    /**
     * Treats a full page as a sign of more data. With size 100, 60 collections plus 40 feed ids
     * gives 100 >= 100, which is true, while 60 plus 30 gives false.
     */
    fun hasMore(): Boolean = collectionsCount + feedIds.size >= size

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        params.addProperty(d(""), keyword)
        params.addProperty(d(""), page)
        params.addProperty(d(""), size)
        params.addProperty(d(""), rankMode)
        params.addProperty(d(""), d(""))
    }

    override fun unpackResults(results: JsonObject) {
        super.unpackResults(results)

        val list: ArrayList<IFeed> = ArrayList()
        if (results.has(d(""))) {
            val array = results.getAsJsonArray(d(""))
            collectionsCount = array.size()
            for (jsonElement in array) {
                val data =
                    JsonUtil.fromJson(jsonElement.asJsonObject, ColumnDetailEntity::class.java)
                data?.let { list.add(TheaterComicDramaData(data)) }
            }
        }
        collections = list

        // Each of these keys is optional, and when one is absent its field keeps the value it
        // already had, which is empty or zero on a fresh instance.
        if (results.has(d(""))) {
            feedIds = results.getAsJsonArray(d("")).map { it.asString }
        }

        if (results.has(d(""))) {
            tokens = results.getAsJsonArray(d("")).map { it.asString }
        }

        if (results.has(d(""))) {
            totalElements = results.get(d("")).asLong
        }
    }
}
