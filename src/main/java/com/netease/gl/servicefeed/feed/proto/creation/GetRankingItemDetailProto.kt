/*
 * Requests a ranking list for one square and keeps the parsed response privately, exposing it
 * whole or as its common item list. The type and size have defaults, so only squareId must be
 * given.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.model.ShowCommonRankingItemInfo
import com.netease.gl.servicefeed.feed.model.ShowRankingItemResponse
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 获取排行列表
 * */
class GetRankingItemDetailProto(private val rankingType: String = Util.d(""),
                                private val size: Int = 3,
                                private val squareId: String) : GLApiProto() {

    /**
     * Stays null until unpackResults succeeds; both getters read from it.
     */
    private var result: ShowRankingItemResponse? = null

    fun getRankingItemResponse(): ShowRankingItemResponse? {
        return result
    }

    /**
     * Null when there is no response yet or the response has no list.
     */
    fun getCommonRankingItemInfoList(): List<ShowCommonRankingItemInfo>? {
        return result?.commonRankingItemInfoList
    }

    override fun api(): String = Util.d("")
    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), rankingType)
        params?.addProperty(Util.d(""), size)
        params?.addProperty(Util.d(""), squareId)
    }

    /**
     * The whole reply is mapped onto ShowRankingItemResponse after the base class has handled it.
     */
    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        result = JsonUtil.fromJson(results, ShowRankingItemResponse::class.java)
    }
}
