/*
 * Sends the role, server and sign date, adding each one only when it is non-null. The class
 * overrides no result handling, so nothing is read back from the response.
 */
package com.netease.gl.serviceact.proto.act.xyq

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLWelfareProto
import com.netease.xcrash.Util

class XyqCheckInResultProto(val roleId: String?, val server: String?, val signDate: String?) : GLWelfareProto() {

    override fun api() = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        roleId?.let { params?.addProperty(Util.d(""), it) }
        server?.let { params?.addProperty(Util.d(""), it) }
        signDate?.let { params?.addProperty(Util.d(""), it) }
    }
}
