/*
 * Fetches draw information for one asId. packParams sends actId, asId and asType after the base
 * fields, and unpackResults parses the response into actDrawInfo.
 */
package com.netease.gl.serviceact.proto.act.draw

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.draw.ActDrawInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class GetActDrawInfoProto(
    val actId: String?,
    val asId: String?,
    val asType: Int,
) : GLActProto() {
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), actId)
        params?.addProperty(Util.d(""), asId)
        params?.addProperty(Util.d(""), asType)
    }

    var actDrawInfo: ActDrawInfo? = null

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // asId is written into the response object before parsing, so fromJson sees it next to the
        // server fields; this changes the caller's results object.
        results?.addProperty(Util.d(""), asId)
        // copy replaces actId with the request's value; if parsing gives null, actDrawInfo stays
        // null.
        actDrawInfo = JsonUtil.fromJson(results,ActDrawInfo::class.java)?.copy(
            actId = this@GetActDrawInfoProto.actId
        )
    }
}
