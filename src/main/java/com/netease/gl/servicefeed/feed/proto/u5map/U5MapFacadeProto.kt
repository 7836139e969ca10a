/*
 * Fetches the facade data of one map: packParams sends the id, and unpackResults converts the
 * whole response object into map.
 */
package com.netease.gl.servicefeed.feed.proto.u5map

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapFacadeEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class U5MapFacadeProto(val mapId: String?): GLApiProto() {
    var map: U5MapFacadeEntity? = null
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // A null id is sent as an empty string rather than omitted.
        params?.addProperty(Util.d(""), mapId ?: "")
    }

    override fun unpackResults(results: JsonObject?) {
        map = JsonUtil.fromJson(results, U5MapFacadeEntity::class.java)
    }
}
