/*
 * Loads the hot-search ranking: packParams sends two fixed numeric properties, and the array
 * overload of unpackResults parses the reply, drops entries whose map is missing or deleted, and
 * stores at most the first three in maps.
 */
package com.netease.gl.servicefeed.feed.proto.u5map

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapRankEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util
import kotlin.math.min

class U5MapHotSearchProto(): GLApiProto() {
    var maps: List<U5MapRankEntity>? = null
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        // Unlike the other protos here, super.packParams is not called, so only these two
        // properties are set.
        params?.addProperty(Util.d(""), 10)
        params?.addProperty(Util.d(""), 1)
    }

    override fun unpackResults(results: JsonArray?) {
        if (results == null) {
            return
        }

        try {
            val allRanks = JsonUtil.fromJson(results, U5MapRankEntity.listTypeToken)
            // keep only ranks whose map exists and is not deleted
            val availableRanks = allRanks?.run { ArrayList<U5MapRankEntity>().let { list ->
                this.forEach {
                    val mapEntity = it?.mapEntity
                    if (it != null && mapEntity != null && !mapEntity.delete) {
                        list.add(it)
                    }
                }
                list
            } }

            val tripleRanks = availableRanks?.run {
                // min keeps subList in range: five available ranks give subList(0, 3), two give
                // subList(0, 2), and none give an empty list.
                subList(0, min(3, size))
            }
            maps = tripleRanks

        }
        catch (e: Exception){
            e.printStackTrace()
        }
    }
}
