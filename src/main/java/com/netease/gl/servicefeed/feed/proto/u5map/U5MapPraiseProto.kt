/*
 * Fetches ranked maps from a response whose root is a JSON array and keeps a short, filtered list
 * of them in maps.
 */
package com.netease.gl.servicefeed.feed.proto.u5map

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapRankEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util
import kotlin.math.min

class U5MapPraiseProto : GLApiProto() {
    override fun api(): String = Util.d("")
    var maps: List<U5MapRankEntity>? = null

    override fun packParams(params: JsonObject?) {
        // Skips super.packParams, so this method adds only these two fixed values.
        if (params != null) {
            params.addProperty(Util.d(""), 10)
            params.addProperty(Util.d(""), 1)
        }
    }

    override fun unpackResults(results: JsonArray?) {
        if (results!=null) {
            try {
                var infos = JsonUtil.fromJson(results, U5MapRankEntity.listTypeToken)
                // Keep at most the first three entries whose map is not deleted
                infos = infos?.filter {
                    // Null items and items without a mapEntity are dropped too, because
                    // it?.mapEntity yields null for both.
                    val mapEntity=it?.mapEntity
                    mapEntity!=null&&!mapEntity.delete
                }
                // min keeps subList from throwing on short lists: 5 kept entries give 3, and 2
                // give both. A null parse result leaves maps null.
                maps = infos?.subList(0, min(3, infos.size))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
