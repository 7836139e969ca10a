/*
 * Deletes one creation comment. packParams sends the comment id as one property, and unpackResults
 * adds nothing beyond the base class handling.
 */
package com.netease.gl.servicefeed.feed.proto.creation

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * des创作评论删除
 */
class CreationCommentDelProto (
    val commentId : String?
): GLApiProto() {

    override fun api(): String {return Util.d("")}

    override fun packParams(params: JsonObject?) {
        super.packParams(params)
        params?.addProperty(Util.d(""), commentId)
    }

    override fun unpackResults(results: JsonObject?) {
        super.unpackResults(results)
    }
}
