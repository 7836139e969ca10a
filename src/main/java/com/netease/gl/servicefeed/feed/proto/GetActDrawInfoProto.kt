/*
 * Fetches draw information for an activity: packParams always sends actId, asId and asType, and
 * unpackResults adds the requested asId to the reply before mapping it to ActDrawInfo. It then
 * stamps the requested actId onto the parsed result.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceact.bean.act.draw.ActDrawInfo
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class GetActDrawInfoProto(val actId: String?, val asId: String?, val asType: Int) : GLActProto() {

    var actDrawInfo: ActDrawInfo? = null

    override fun api() = Util.d("")

    override fun packParams(jsonObj: JsonObject?) {
        super.packParams(jsonObj)
        // Unlike the guild requests, a null id is still written here, and Gson's addProperty
        // stores it as JSON null.
        jsonObj?.addProperty(Util.d(""), actId)
        jsonObj?.addProperty(Util.d(""), asId)
        jsonObj?.addProperty(Util.d(""), asType)
    }

    override fun unpackResults(jsonElement: JsonObject?) {
        super.unpackResults(jsonElement)
        // The requested asId is added to the reply object before mapping, so the parsed value sees
        // it alongside the server's fields.
        jsonElement?.addProperty(Util.d(""), asId)
        // copy keeps every parsed field and replaces only actId with this request's actId; when
        // parsing yields null, actDrawInfo stays null.
        actDrawInfo = JsonUtil.fromJson(jsonElement, ActDrawInfo::class.java)?.copy(
            actId = this@GetActDrawInfoProto.actId
        )
    }
}
