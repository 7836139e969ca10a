/*
 * Requests AI-served ad entities of one type and fills adList from the response. packParams sends
 * the type plus the count, which defaults to 20. unpackResults parses the JSON into
 * AiAdProtoResult and stamps the response-wide experiment onto every item.
 */
package com.netease.gl.servicefeed.feed.proto.ad

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AiAdEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AiAdProtoResult
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class AdServingAiProto(
    private val type: String?,
    private val count: Int = 20
) : GLApiProto() {
    var adList : List<AiAdEntity>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        params.addProperty(Util.d(""), type)
        // -1 leaves the count out of the request
        if (count != -1) params.addProperty(Util.d(""), count)
    }
    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val protoResult : AiAdProtoResult? = JsonUtil.fromJson(results, AiAdProtoResult::class.java)
        // Null entries are dropped, and a null result or items list leaves adList null rather than
        // empty.
        adList =  protoResult?.items?.filterNotNull()?.run {
            map {
                it.experiment = protoResult.experiment
                // adData stores the experiment as a JSON string while the entity keeps the object;
                // a missing idx is written to adData as -1.
                it.adData?.experiment = JsonUtil.toJsonString(protoResult.experiment)
                it.adData?.idx = it.idx?:-1
                it
            }
        }
    }
}
