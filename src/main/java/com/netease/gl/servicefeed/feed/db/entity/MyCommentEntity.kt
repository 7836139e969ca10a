package com.netease.gl.servicefeed.feed.db.entity

import com.google.gson.reflect.TypeToken

/**
 * 我的评论：评论本身和被评论的动态（动态内容为 FeedEntity 的 json）
 */
data class MyCommentEntity(
    var feedComment: FeedCommentEntity? = null,
    var feed: CommentFeedEntity? = null,
) {
    data class FeedCommentEntity(
        var id: String? = null,
        var content: String? = null,
        var createTime: Long = 0,
    )

    data class CommentFeedEntity(
        var content: String? = null,
    )

    companion object {
        @JvmField
        val LIST_TYPE_TOKEN: TypeToken<List<MyCommentEntity>> = object : TypeToken<List<MyCommentEntity>>() {}
    }
}
