package com.netease.gl.servicefeed.feed.proto.u5map

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapRatingStatisticInfoNew
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * A map's rating statistics: the signed-in user's own rating and the aggregated one.
 */
class U5MapRatingStatisticProto(val mapId: String?) : GLApiProto() {
    var info: U5MapRatingStatisticInfoNew? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), mapId ?: "")
    }

    override fun unpackResults(results: JsonObject?) {
        info = JsonUtil.fromJson(results, U5MapRatingStatisticInfoNew::class.java)
    }
}
