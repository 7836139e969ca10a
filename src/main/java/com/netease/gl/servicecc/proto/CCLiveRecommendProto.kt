/*
 * Requests a page of results by page number and size, with an optional recommend id and square id,
 * and maps the response object to CCLiveRecommendListEntity.
 */
package com.netease.gl.servicecc.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicecc.entity.CCLiveRecommendListEntity
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class CCLiveRecommendProto(
        private val page: Int,
        private val size: Int,
        private val recommendId: String?,
        private val squareId: String?
) : GLActProto() {
    var recommendListEntity: CCLiveRecommendListEntity? = null

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        // Page and size are always sent. The two ids are skipped only when null, so an empty
        // string is still sent.
        params?.addProperty(Util.d(""), page)
        params?.addProperty(Util.d(""), size)
        recommendId?.apply { params?.addProperty(Util.d(""), recommendId) }
        squareId?.apply { params?.addProperty(Util.d(""), squareId) }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // Assigned on every unpack, so a later response replaces the earlier entity.
        recommendListEntity = JsonUtil.fromJson(results, CCLiveRecommendListEntity::class.java)
    }
}
