/*
 * Packs actId, appKey, asId, asType, deviceFingerprint, roleId, server, udid and uid into one flat
 * request object for a GLActProto call. It reads no response fields of its own.
 */
package com.netease.gl.servicefeed.user.proto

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
        val uid: String?) : GLActProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(jsonObject: JsonObject?) {
        super.packParams(jsonObject)
        // Null strings go to addProperty as they are, and Gson stores a JSON null entry for them.
        // Each of the nine keys is therefore present whenever jsonObject is non-null.
        jsonObject?.addProperty(Util.d(""), actId)
        jsonObject?.addProperty(Util.d(""), appKey)
        jsonObject?.addProperty(Util.d(""), asId)
        // asType is an Int, so it is written as a JSON number rather than a string.
        jsonObject?.addProperty(Util.d(""), asType)
        jsonObject?.addProperty(Util.d(""), deviceFingerprint)
        jsonObject?.addProperty(Util.d(""), roleId)
        jsonObject?.addProperty(Util.d(""), server)
        jsonObject?.addProperty(Util.d(""), udid)
        jsonObject?.addProperty(Util.d(""), uid)
    }
}
