/*
 * Sends a list of column IDs, plus an optional source tag, as the parameters of a batch
 * cancel-follow call. packParams adds them after the base class has added its own parameters.
 */
package com.netease.gl.servicefeed.feed.proto.column

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * Description: 批量取消关注专栏
 */
internal class ComicFollowCancelProto(
    private val columnIds: List<String>,
    private val source: String? = null,
) : GLApiProto() {

    override fun api() = Util.d("")

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        val jsonArray = JsonArray(columnIds.size)
        columnIds.forEach {
            jsonArray.add(it)
        }
        // An empty columnIds list is still sent, as an empty array.
        params.add(Util.d(""), jsonArray)
        // A null or empty source leaves its key out entirely.
        if (!source.isNullOrEmpty()) {
            params.addProperty(Util.d(""), source)
        }
    }
}
