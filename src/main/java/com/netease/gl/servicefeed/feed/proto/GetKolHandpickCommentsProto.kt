package com.netease.gl.servicefeed.feed.proto

import android.text.TextUtils
import com.google.gson.JsonObject
import com.netease.xcrash.Util

class GetKolHandpickCommentsProto : CommentStreamProto {
    private var squareId: String? = null
    private var commentId: String? = null
    private var time: Long? = null

    constructor(feedUid: String, feedId: String, maxTime: Long?, squareId: String?)
            : super(1, 20, feedUid, feedId) {
        this.time = maxTime
        this.squareId = squareId
    }

    constructor(feedUid: String, feedId: String, commentId: String, minTime: Long?, squareId: String?)
            : super(2, 20, feedUid, feedId) {
        this.commentId = commentId
        this.time = minTime
        this.squareId = squareId
    }

    override fun api(): String {
        return Util.d("")
    }

    override fun getCommentId(): String? {
        return commentId ?: ""
    }

    override fun packParams(params: JsonObject) {
        super.packParams(params)
        if (tier == 2) {
            params.addProperty(Util.d(""), time)
            params.addProperty(Util.d(""), 1)
        } else {
            params.addProperty(Util.d(""), time)
        }
        if (!TextUtils.isEmpty(squareId)) {
            params.addProperty(Util.d(""), squareId)
        }
    }

}
