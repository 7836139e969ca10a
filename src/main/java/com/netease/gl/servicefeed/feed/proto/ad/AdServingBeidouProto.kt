/*
 * Requests Beidou ad entities and fills adList from the response. packParams adds squareId only
 * when it is non-null, and always sends types as a JSON array, which is empty if the list is
 * empty. unpackResults parses BeidouAdProtoResult, drops null items and copies the response
 * experiment onto each remaining one.
 */
package com.netease.gl.servicefeed.feed.proto.ad

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouAdEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouAdProtoResult
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class AdServingBeidouProto(
    private val squareId: String?,
    private val types: List<String>,
) : GLApiProto() {
    var adList: List<BeidouAdEntity>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        squareId?.run { params.addProperty(Util.d(""), this) }

        val arr = JsonArray()
        types.forEach {
            arr.add(it)
        }
        params.add(Util.d(""), arr)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val protoResult: BeidouAdProtoResult? =
            JsonUtil.fromJson(results, BeidouAdProtoResult::class.java)
        // adList stays null when the parsed response or its items list is null.
        adList = protoResult?.items?.filterNotNull()?.run {
            map {
                it.experiment = protoResult.experiment
                it
            }
        }
    }
}
