/*
 * Requests the incentive configuration for one square and parses the whole reply into an
 * IncentiveConfig, which config holds once unpackResults has run.
 */
package com.netease.gl.serviceact.proto.act.incentive

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.incentive.IncentiveConfig
import com.netease.gl.servicenet.proto.GLIncentiveProto
import com.netease.xcrash.Util

class IncentiveConfigProto (
    val squareId: String?
) : GLIncentiveProto() {

    override fun api() = Util.d("")

    var config: IncentiveConfig? = null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), squareId)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // Each reply replaces config with a fresh parse of the full result object.
        config = JsonUtil.fromJson(results, IncentiveConfig::class.java)
    }
}
