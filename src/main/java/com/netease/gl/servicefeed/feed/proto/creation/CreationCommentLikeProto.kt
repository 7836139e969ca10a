/*
 * Likes an object. packParams sends the object id and type, which may be null, as two properties.
 * unpackResults only runs the base class handling.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * des:评论点赞
 */
class CreationCommentLikeProto (
        val objectId : String?,
        val objectType: String?
): GLApiProto() {

    override fun api(): String {return Util.d("")}

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), objectId)
        params?.addProperty(Util.d(""), objectType)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
    }
}
