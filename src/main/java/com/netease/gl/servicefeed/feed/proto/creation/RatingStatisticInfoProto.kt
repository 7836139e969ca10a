/*
 * Requests rating statistics for one object, by id and type, and deserializes the whole response
 * into a RatingStatisticInfo.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.u5map.RatingStatisticInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * objectType is public and non-null, while objectId may be null and is still added to the
 * parameters.
 */
class RatingStatisticInfoProto constructor(private val objectId: String?, val objectType: String) : GLApiProto() {

    var info: RatingStatisticInfo? = null

    override fun api(): String {
        return Util.d("")
    }

    public override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), objectId)
        params?.addProperty(Util.d(""), objectType)
    }

    public override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // Each call overwrites info.
        info = JsonUtil.fromJson(results, RatingStatisticInfo::class.java)
    }
}
