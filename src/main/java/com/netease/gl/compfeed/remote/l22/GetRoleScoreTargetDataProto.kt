/*
 * Fetches a role's score-target list and builds its request the same way as the level overview
 * request. The reply is a JSON array rather than an object, and unpackResults parses it into
 * targetData.
 */
package com.netease.gl.compfeed.remote.l22

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetRoleScoreTargetDataProto(val roleId: String?) : GLApiProto() {
    var targetData: List<ScoreTargetData>? = null
    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        if (!roleId.isNullOrEmpty()) {
            params.addProperty(Util.d(""), roleId)
        }
        params.addProperty(Util.d(""), Util.d(""))
    }

    override fun unpackResults(results: JsonArray?) {
        super.unpackResults(results)
        // ScoreTargetData.LIST_TYPE_TOKEN lets the array parse into a typed list. targetData
        // starts as null and is only set here.
        targetData = JsonUtil.fromJson(results, ScoreTargetData.LIST_TYPE_TOKEN)

    }
}
