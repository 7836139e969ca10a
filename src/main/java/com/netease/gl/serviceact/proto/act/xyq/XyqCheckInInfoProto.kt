/*
 * Requests check-in info for a role on a server through the welfare base class. It then maps the
 * whole response object onto XyqCheckInInfo and keeps the result in checkInInfo.
 */
package com.netease.gl.serviceact.proto.act.xyq

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.xyq.XyqCheckInInfo
import com.netease.gl.servicenet.proto.GLWelfareProto
import com.netease.xcrash.Util

class XyqCheckInInfoProto(val roleId: String?, val server: String?) : GLWelfareProto() {

    override fun api() = Util.d("")

    var checkInInfo: XyqCheckInInfo? = null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // Role and server are sent only when they are non-null.
        roleId?.let { params?.addProperty(Util.d(""), it) }
        server?.let { params?.addProperty(Util.d(""), it) }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // The whole results object is mapped, not a child of it, and each unpack overwrites
        // checkInInfo.
        checkInInfo = JsonUtil.fromJson(results, XyqCheckInInfo::class.java)
    }
}
