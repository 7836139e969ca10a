/*
 * Builds an API request whose packParams appends the feed id and the id to the base parameters.
 * Both are non-null and always sent.
 */
package com.netease.gl.serviceadmin.admin.proto

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

class RemoveTopCommentProto(val feedId: String, val id: String) : GLApiProto() {
    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject?) {
        super.packParams(params)

        params?.addProperty(Util.d(""), feedId)

        params?.addProperty(Util.d(""), id)
    }
}
