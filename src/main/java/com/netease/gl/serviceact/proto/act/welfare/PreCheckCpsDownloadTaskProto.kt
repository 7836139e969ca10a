/*
 * Builds a request that includes role, account and device details: api() supplies the endpoint,
 * and packParams() writes all nine constructor values onto the base parameters in a fixed order.
 */
package com.netease.gl.serviceact.proto.act.welfare

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLActProto
import com.netease.xcrash.Util

class PreCheckCpsDownloadTaskProto(
    val actId: String?,
    val appKey: String?,
    val asId: String?,
    val asType: Int,
    val deviceFingerprint: String?,
    val roleId: String?,
    val server: String?,
    val udid: String?,
    val uid: String?
) : GLActProto() {
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // Null values are not skipped here: Gson's addProperty stores a null String as JSON null,
        // so the key is still sent.
        params?.addProperty(Util.d(""), actId)
        params?.addProperty(Util.d(""), appKey)
        params?.addProperty(Util.d(""), asId)
        // asType is a non-null Int, so it is always written as a JSON number.
        params?.addProperty(Util.d(""), asType)
        params?.addProperty(Util.d(""), deviceFingerprint)
        params?.addProperty(Util.d(""), roleId)
        params?.addProperty(Util.d(""), server)
        params?.addProperty(Util.d(""), udid)
        params?.addProperty(Util.d(""), uid)
    }
}
