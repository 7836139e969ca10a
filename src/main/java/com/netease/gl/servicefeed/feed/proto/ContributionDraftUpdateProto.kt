/*
 * Sends an optional media id and an optional extra status.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

internal class ContributionDraftUpdateProto(
    val mediaId: String?,
    val extraStatus: String?
) : GLApiProto() {

    override fun api(): String = Util.d("")

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        if (params == null) {
            return
        }
        // Null values are left out of the request rather than sent as JSON null, so only the
        // values given are included.
        mediaId?.let {
            params.addProperty(Util.d(""), it)
        }
        extraStatus?.let {
            params.addProperty(Util.d(""), it)
        }
    }
}
