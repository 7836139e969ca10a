/*
 * Queries booking status by app key: packParams adds appKey under a key from Util.d, and
 * unpackResults maps the reply object onto UserStatusGameResultInfo through JsonUtil.
 */
package com.netease.gl.servicegamecenter.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicegamecenter.bean.UserStatusGameResultInfo
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class UserStatusGameServerBookProto(private val appKey: String) : GLApiProto() {

    /**
     * Null until unpackResults runs; the reply cannot be null there, since its parameter type is
     * not nullable.
     */
    var userStatusGameResultInfo: UserStatusGameResultInfo? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        params.addProperty(Util.d(""), appKey)
    }

    override fun unpackResults(results: JsonObject) {
        super.unpackResults(results)
        userStatusGameResultInfo = JsonUtil.fromJson(results, UserStatusGameResultInfo::class.java)
    }
}
