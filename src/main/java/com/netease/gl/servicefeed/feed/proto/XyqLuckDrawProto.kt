/*
 * Sends the luck-draw point check-in for a role and server, and keeps the single string value of
 * the response as signDate.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.gl.servicenet.proto.GLWelfareProto
import com.netease.xcrash.Util

/**
 * 抽奖点签到
 */
class XyqLuckDrawProto(val roleId: String?,
                       val server: String?) : GLWelfareProto() {

    var signDate: String? = null

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(json: JsonObject?) {
        super.packParams(json)
        roleId?.let { json?.addProperty(Util.d(""), it) }

        server?.let { json?.addProperty(Util.d(""), server) }
    }

    /**
     * Overrides the primitive-result overload and does not call super; a null element leaves
     * signDate null, and a numeric primitive is read as its string form.
     */
    override fun unpackResults(element: JsonPrimitive?) {
        signDate = element?.asString
    }


}
