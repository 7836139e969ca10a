/*
 * Fetches lucky-draw info for a role and server. It maps the whole response object onto
 * XyqLuckDrawInfo, which is stored in the field named checkInInfo.
 */
package com.netease.gl.serviceact.proto.act.xyq

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.xyq.XyqLuckDrawInfo
import com.netease.gl.servicenet.proto.GLWelfareProto
import com.netease.xcrash.Util

class XyqLuckDrawInfoProto(val roleId: String?, val server: String?) : GLWelfareProto() {

    override fun api() = Util.d("")

    /**
     * Set only by unpackResults; it holds XyqLuckDrawInfo despite its name.
     */
    var checkInInfo: XyqLuckDrawInfo? = null

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        roleId?.let { params?.addProperty(Util.d(""), it) }
        server?.let { params?.addProperty(Util.d(""), it) }
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
        // The entire results object is converted, and each unpack replaces the previous value.
        checkInInfo = JsonUtil.fromJson(results, XyqLuckDrawInfo::class.java)
    }
}
