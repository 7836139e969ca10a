/*
 * Fetches check-in info for one role on one server through GLWelfareProto. packParams adds roleId
 * and server only when each is non-null, and unpackResults maps the reply into checkInInfo after
 * the base class processes it.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.xyq.XyqCheckInInfo
import com.netease.gl.servicenet.proto.GLWelfareProto
import com.netease.xcrash.Util

class XyqCheckInInfoProto(val roleId: String?, val server: String?): GLWelfareProto() {

    override fun api(): String = Util.d("")

    override fun packParams(jsonObject: JsonObject?) {
        super.packParams(jsonObject)

        roleId?.let {
            jsonObject?.addProperty(Util.d(""), it)
        }

        server?.let {
            jsonObject?.addProperty(Util.d(""), it)
        }
    }

    /**
     * Null until unpackResults runs.
     */
    var checkInInfo: XyqCheckInInfo? = null
    override fun unpackResults(jsonObject: JsonObject?) {
        super.unpackResults(jsonObject)

        checkInInfo = JsonUtil.fromJson(jsonObject, XyqCheckInInfo::class.java)
    }
}
