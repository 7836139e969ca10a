package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * Asks the server to sign an upload of [key] into [bucket], valid until [expireTime] (ms): the URL
 * to PUT the file to and the URL it is downloaded from afterwards.
 */
class PreSignedUrlProto(
    private val bucket: String,
    private val expireTime: Long,
    private val key: String,
) : GLApiProto() {

    var uploadUrl: String? = null
        private set

    var downloadUrl: String? = null
        private set

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        params.addProperty(Util.d(""), bucket)
        params.addProperty(Util.d(""), expireTime)
        params.addProperty(Util.d(""), key)
    }

    override fun unpackResults(results: JsonObject) {
        super.unpackResults(results)
        uploadUrl = results.get(Util.d(""))?.takeIf { it.isJsonPrimitive }?.asString
        downloadUrl = results.get(Util.d(""))?.takeIf { it.isJsonPrimitive }?.asString
    }
}
