/*
 * Submits a comment on an item: the constructor stores the item id, a star rating and the text,
 * and packParams() writes them in that order to the endpoint from api(); no reply data is read.
 */
package com.netease.gl.servicefeed.feed.proto.mall

import com.google.gson.JsonObject
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.Util

/**
 * 上传配套的评论
 */
class ProductCommentSaveProto(cid: String, star: Int, content: String) : GLApiProto() {


    private var cid: String

    private var star: Int

    private var content: String


    override fun api(): String {

        return Util.d("")

    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        params.addProperty(Util.d(""), this.cid)
        // The rating goes out as a JSON number with no range check here.
        params.addProperty(Util.d(""), this.star)
        params.addProperty(Util.d(""), this.content)
    }


    init {
        this.cid = cid
        this.star = star
        this.content = content
    }
}
