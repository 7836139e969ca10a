/*
 * Requests the service-account list without adding params of its own. The response array is mapped
 * into list.
 */
package com.netease.gl.serviceim.net

import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.obsator.attach.ObsaTorInfoEntity
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ServiceAccountListProto : GLApiProto() {
    override fun api(): String {
        return Util.d("")
    }

    /**
     * Starts as an empty list rather than null, so readers can iterate it before any response
     * arrives.
     */
    var list = emptyList<ObsaTorInfoEntity>()
        private set

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        // A null parse result becomes an empty list, so list never holds null.
        list = JsonUtil.fromJson<List<ObsaTorInfoEntity>>(
            results,
            object : TypeToken<List<ObsaTorInfoEntity>>() {}
        ) ?: emptyList()

    }
}
