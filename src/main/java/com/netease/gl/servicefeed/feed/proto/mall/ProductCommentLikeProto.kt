/*
 * Likes or unlikes one comment: the constructor stores the comment id and a boolean, and
 * packParams() sends the id plus one of two string values picked by that boolean.
 */
package com.netease.gl.servicefeed.feed.proto.mall

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 配套评论点赞
 */
class ProductCommentLikeProto(cid: String, action: Boolean) : GLApiProto() {

    private var cid: String

    private var action: Boolean


    override fun api(): String {
        return Util.d("")
    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        params.addProperty(Util.d(""), cid)
        // The state travels as a string chosen here rather than as JSON true/false.
        params.addProperty(Util.d(""), if(action) Util.d("") else Util.d(""))

    }

    init {
        this.cid = cid
        this.action = action
    }
}
