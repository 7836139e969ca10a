/*
 * Sends roleId, server and signDate to a GLWelfareProto endpoint, adding each only when it is
 * non-null. No result handler is overridden, so the reply is not parsed here.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLWelfareProto
import com.netease.xcrash.Util

class XyqCheckInResultProto(val roleId: String?, val server: String?, val signDate: String?): GLWelfareProto() {
    override fun api(): String = Util.d("")

    override fun packParams(jsonObject: JsonObject?) {
        super.packParams(jsonObject)

        roleId?.let {
            jsonObject?.addProperty(Util.d(""), it)
        }

        server?.let {
            jsonObject?.addProperty(Util.d(""), it)
        }

        signDate?.let {
            jsonObject?.addProperty(Util.d(""), it)
        }
    }
}
