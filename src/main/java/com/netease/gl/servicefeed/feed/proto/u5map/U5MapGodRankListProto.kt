/*
 * Fetches a ranking for one map: packParams sends the map id, and the object overload of
 * unpackResults reads the rank array under a fixed key into rankList; the array overload only
 * calls the base class.
 */
package com.netease.gl.servicefeed.feed.proto.u5map

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.u5map.U5RankInfoEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class U5MapGodRankListProto(private val mapId: String): GLApiProto(){
    var rankList: List<U5RankInfoEntity>? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), mapId)
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
    }
    override fun unpackResults(results: JsonObject?) {
        results?.let {
            val rankListKey = Util.d("")
            // A missing key leaves rankList as it was, and a parse error is printed and swallowed
            // with the same effect.
            if(it.has(rankListKey)){
                try {
                    rankList = JsonUtil.fromJson(it.getAsJsonArray(rankListKey), U5RankInfoEntity.LIST_TYPE_TOKEN)
                }
                catch (e:Exception){
                    e.printStackTrace()
                }

            }
        }
    }
}
