/*
 * Sends a feed id and a group id in one request and reads nothing back from the reply.
 */
package com.netease.gl.servicefeed.feed.proto.group

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class GroupFeedBlockProto(
    val groupId: String,
    val feedId: String
) : GLApiProto() {
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        // Both ids are added only when params is non-null.
        params?.addProperty(Util.d(""), feedId)
        params?.addProperty(Util.d(""), groupId)
    }
}
