/*
 * Loads the incentive configuration for one square. The square id is the only parameter added, and
 * the whole reply object is mapped onto IncentiveConfig. The result is kept in config, for the
 * caller to read after the request completes.
 */
package com.netease.gl.servicefeed.feed.proto.discovery

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicefeed.feed.bean.discovery.IncentiveConfig
import com.netease.gl.servicenet.proto.GLIncentiveProto
import com.netease.xcrash.Util

/**
 * <p>description: 激励配置协议
 */
class IncentiveConfigProto(val squareId: String) : GLIncentiveProto() {

    /**
     * Null until unpackResults has run.
     */
    var config: IncentiveConfig? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(json: JsonObject?) {
        super.packParams(json)
        json?.addProperty(Util.d(""), squareId)
    }

    override fun unpackResults(json: JsonObject?) {
        super.unpackResults(json)
        config = JsonUtil.fromJson(json, IncentiveConfig::class.java)
    }

}
