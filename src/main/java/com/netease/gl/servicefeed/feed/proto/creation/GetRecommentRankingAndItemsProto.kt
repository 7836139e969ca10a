/*
 * Builds a paged ranking request from five constructor values and keeps the deserialized
 * SquareRankingTabResult, exposing it both whole and through its ranking list.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.SquareRankingInfo
import com.netease.gl.servicefeed.feed.model.SquareRankingTabResult
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetRecommentRankingAndItemsProto constructor(
    private val colorConfig: Boolean,
    private val count: Int,
    private val groupId: String?,
    private val page: Int,
    private val squareId: String?
) : GLApiProto() {

    override fun api(): String {
        return Util.d("")
    }

    /**
     * Both public views read this one field, so they stay null until unpackResults runs.
     */
    private var result: SquareRankingTabResult? = null
    val rankingList: List<SquareRankingInfo>?
        get() = result?.rankingList
    val rankingTabResult: SquareRankingTabResult?
        get() = result

    public override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), colorConfig)
        params?.addProperty(Util.d(""), count)
        params?.addProperty(Util.d(""), page)
        // The two string ids are added only when non-null, while colorConfig, count and page are
        // added whenever params is non-null.
        groupId?.let { params?.addProperty(Util.d(""), it) }
        squareId?.let { params?.addProperty(Util.d(""), it) }
    }

    public override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // Each call overwrites any earlier result.
        result = JsonUtil.fromJson(results, SquareRankingTabResult::class.java)
    }
}
