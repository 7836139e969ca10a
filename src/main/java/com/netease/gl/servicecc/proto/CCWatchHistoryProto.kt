/*
 * Requests a page by page number and size, optionally narrowed by a square id, and maps the
 * response object to CCWatchHistoryListEntity.
 */
package com.netease.gl.servicecc.proto

import android.text.TextUtils

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicecc.entity.CCWatchHistoryListEntity
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class CCWatchHistoryProto(
        private val page: Int,
        private val size: Int,
        private val squareId: String?
) : GLActProto() {
    var watchHistoryListEntity: CCWatchHistoryListEntity? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        params?.addProperty(Util.d(""), page)
        params?.addProperty(Util.d(""), size)
        // TextUtils.isEmpty treats null and "" the same way, so here an empty square id is left
        // out, while CCLiveRecommendProto sends an empty id.
        if (!TextUtils.isEmpty(squareId)) params?.addProperty(Util.d(""), squareId)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // Replaced on every unpack, and null when JsonUtil yields nothing.
        watchHistoryListEntity = JsonUtil.fromJson(results, CCWatchHistoryListEntity::class.java)
    }
}
