/*
 * Requests recommended material items for a scene and stores them in items. The request can be
 * narrowed by a square id and a list of app game infos. packParams always sends scene, adds the
 * square id only when it is non-empty, and adds the game-info array only when the list has at
 * least one entry. unpackResults parses GetCpsRecMaterialResp and attaches the shared experiment
 * to each non-null item.
 */
package com.netease.gl.servicefeed.feed.proto.ad

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AppGameInfoItem
import com.netease.gl.servicefeed.feed.db.entity.ad.card.GetCpsRecMaterialResp
import com.netease.gl.servicefeed.feed.db.entity.ad.card.MaterialItem
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetCpsRecMaterialProto(
    private val scene: String,
    private val squareId: String?,
    private val appGameInfos: List<AppGameInfoItem>? =null
) : GLApiProto() {
    var items: List<MaterialItem>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        params.addProperty(Util.d(""), scene)
        if(!squareId.isNullOrEmpty()) {
            params.addProperty(Util.d(""), squareId)
        }
        if(appGameInfos != null && appGameInfos.isNotEmpty()) {
            val arr = JsonArray()
            appGameInfos.forEach {
                // Each AppGameInfoItem is serialized through JsonUtil into its own JSON object
                // inside the array.
                arr.add(JsonUtil.toJsonObject(it))
            }
            params.add(Util.d(""), arr)
        }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        val resp: GetCpsRecMaterialResp? = JsonUtil.fromJson(results, GetCpsRecMaterialResp::class.java)
        // A null response or item list leaves items null, not empty.
        items = resp?.items?.filterNotNull()?.run {
            map {
                it.experiment = resp.experiment
                it
            }
        }
    }
}
