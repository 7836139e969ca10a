/*
 * Describes one draw request for an activity. The base class packs its parameters first, and then
 * the six constructor values are added to the request object. The whole response object is parsed
 * into winDrawInfo, so callers read that field only after unpackResults has run.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.draw.WinActDrawInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class ActLuckDrawProto(
    val actId: String?,
    val asId: String?,
    val asType: Int,
    val appKey: String?,
    val server: String?,
    val roleId: String?
) : GLActProto() {

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        // Base parameters go in first. When params is null, every addProperty call below is
        // skipped.
        super.packParams(params)
        params?.addProperty(Util.d(""), actId)
        params?.addProperty(Util.d(""), asId)
        params?.addProperty(Util.d(""), asType)
        params?.addProperty(Util.d(""), appKey)
        params?.addProperty(Util.d(""), server)
        params?.addProperty(Util.d(""), roleId)
    }

    /**
     * Stays null until unpackResults has run.
     */
    var winDrawInfo: WinActDrawInfo? = null

    override fun unpackResults(entry: JsonObject?) {
        super.unpackResults(entry)
        winDrawInfo = JsonUtil.fromJson(entry, WinActDrawInfo::class.java)
    }
}
