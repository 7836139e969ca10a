/*
 * Reads a pre-guild component's visibility and status for an app key. unpackResults sets show and
 * builds preGuildStatus from a status string in the reply.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.serviceact.bean.act.nsh.NshPreGuildStatus
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class NshPreGuildComponentStatusProto(
    val appKey: String?,
) : GLApiProto() {

    override fun api(): String =
        Util.d("")

    /**
     * json is non-null here, so appKey is written directly, and only when it is non-null.
     */
    override fun packParams(json: JsonObject) {
        super.packParams(json)
        appKey?.let { json.addProperty(Util.d(""), it) }
    }

    var show: Boolean = false
    var preGuildStatus: NshPreGuildStatus? = null

    override fun unpackResults(data: JsonObject?) {
        super.unpackResults(data)
        // A missing key, null data or a non-boolean value all give false.
        show = runCatching { data?.get(Util.d(""))?.asBoolean }.getOrNull() == true

        val statusStr: String? = runCatching {
            data?.get(Util.d(""))?.asString
        }.getOrNull()

        // Always built, even from a null string, so preGuildStatus is non-null after any unpack.
        preGuildStatus = NshPreGuildStatus(statusStr)
    }
}
