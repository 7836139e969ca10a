/*
 * Comment stream request for one feed whose packParams writes only feedId and squareId, without
 * calling super.packParams, while getCommentId returns a constant.
 */
package com.netease.gl.servicefeed.feed.proto

import com.google.gson.JsonObject
import com.netease.xcrash.Util

class GetOwnCommentsProto(val feedId: String, val squareId: String?) :
    CommentStreamProto() {

    override fun api(): String = Util.d("")

    override fun getCommentId(): String  = ""

    override fun packParams(params: JsonObject?) {
        params?.addProperty(Util.d(""), feedId)
        params?.addProperty(Util.d(""), squareId)
    }

}
