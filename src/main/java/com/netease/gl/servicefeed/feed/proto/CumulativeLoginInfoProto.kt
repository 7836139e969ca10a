/*
 * Fetches cumulative-login data for one app key, server and role, and keeps the parsed reply.
 * packParams adds the config id and the three identifiers after the base fields. unpackResults
 * then maps the whole reply object onto a CumulativeLoginInfo held in info.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.welfare.CumulativeLoginInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class CumulativeLoginInfoProto(
    val cumulativeLoginConfigId: String?,
    val appKey: String?,
    val server: String?,
    val roleId: String?
) : GLActProto() {

    /**
     * Null until unpackResults has run.
     */
    var info: CumulativeLoginInfo? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(json: JsonObject?) {
        super.packParams(json)
        // Each value is added even when null, because Gson's addProperty stores a null String as
        // JSON null; when json itself is null, nothing is packed.
        json?.addProperty(Util.d(""), cumulativeLoginConfigId)
        json?.addProperty(Util.d(""), appKey)
        json?.addProperty(Util.d(""), roleId)
        json?.addProperty(Util.d(""), server)
    }

    override fun unpackResults(json: JsonObject?) {
        super.unpackResults(json)
        info = JsonUtil.fromJson(json, CumulativeLoginInfo::class.java)
    }

}
