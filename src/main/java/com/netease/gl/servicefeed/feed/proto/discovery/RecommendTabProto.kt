/*
 * Requests recommended tab data and tells the server which game ids to leave out. packParams sends
 * the excluded ids as a JSON array. unpackResults parses the response object into RecommendTabData
 * and copies its experiment value onto every item of every group, so each item carries it on its
 * own.
 */
package com.netease.gl.servicefeed.feed.proto.discovery

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.RecommendTabData
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class RecommendTabProto(private val excludedGameids: List<String> = emptyList()) : GLApiProto() {

    private var result: RecommendTabData? = null

    val recommendTabData: RecommendTabData?
        get() = result

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // An empty exclusion list still sends an empty array rather than omitting the field,
        // provided params is not null.
        val excludedGameIdsArray = JsonArray().apply {
            excludedGameids.forEach {
                add(it)
            }
        }
        params?.add(Util.d(""), excludedGameIdsArray)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val data = JsonUtil.fromJson(results, RecommendTabData::class.java)
        result = data
        // The copy runs only when parsing produced data. For example, with two groups of three
        // items each, all six items get the same experiment value as their parent.
        data?.apply {
            // This local reads the data object's own experiment once, before the loops, where
            // item.experiment refers to each item's field.
            val experiment =experiment
            groups.forEach { group ->
                group.items.forEach { item ->
                    item.experiment =experiment
                }
            }
        }
    }
}
