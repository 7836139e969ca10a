/*
 * Sends a column id and an optional source in one request and reads nothing from the response.
 */
package com.netease.gl.servicefeed.feed.proto.column

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class ComicFollowAddProto(private val columnId: String?, private val source: String? = null) : GLApiProto() {

    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        params.apply {
            addProperty(Util.d(""), columnId)
            // source is skipped when it is null or empty, while columnId is added even when null.
            if (!source.isNullOrEmpty()) {
                addProperty(Util.d(""), source)
            }
        }
    }
}
