/*
 * Fetches luck-draw point info for one role on one server: packParams adds roleId and server only
 * when they are non-null, and unpackResults maps the whole response object onto XyqLuckDrawInfo.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.xyq.XyqLuckDrawInfo
import com.netease.gl.servicenet.proto.GLWelfareProto
import com.netease.xcrash.Util

/**
 * 抽奖点信息接口
 */
class XyqLuckDrawInfoProto(val roleId: String?,
                           val server: String?) : GLWelfareProto() {

    var checkInInfo: XyqLuckDrawInfo? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(json: JsonObject?) {
        super.packParams(json)
        // Null ids are skipped, so the key is left out of the request rather than sent as JSON
        // null.
        roleId?.let { json?.addProperty(Util.d(""), it) }

        server?.let { json?.addProperty(Util.d(""), server) }
    }

    override fun unpackResults(json: JsonObject?) {
        super.unpackResults(json)

        checkInInfo = JsonUtil.fromJson(json, XyqLuckDrawInfo::class.java)

    }
}
