/*
 * Fetches a role's level overview: packParams builds the request around roleId, and unpackResults
 * parses the reply object into detailInfo, which the caller reads after the request completes.
 */
package com.netease.gl.compfeed.remote.l22

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GetRoleLevelOverviewDataProto(val roleId: String?): GLApiProto() {
    var detailInfo: L22RankDetailInfo? = null
    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        // A null or empty roleId leaves the role parameter out entirely instead of sending a blank
        // value.
        if (!roleId.isNullOrEmpty()) {
            params.addProperty(Util.d(""), roleId)
        }
        params.addProperty(Util.d(""), Util.d(""))
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        detailInfo = JsonUtil.fromJson(results, L22RankDetailInfo::class.java)
    }
}
