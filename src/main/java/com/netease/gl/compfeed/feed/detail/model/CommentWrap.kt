/*
 * Wraps a Comment as a list placeholder that carries display text and, optionally, the wrapped
 * original, tagged with a wrap type.
 */
package com.netease.gl.compfeed.feed.detail.model

import com.netease.gl.servicefeed.feed.model.Comment

/**
 * @see Comment 封装为Wrap类，不是真实的评论条目
 *
 * */
class CommentWrap constructor(@WrapType val wrapType :Int): Comment(){
    companion object{
        private const val serialVersionUID = -1852315509371950554L
    }
    /**
     * 用于列表展示的文字，类型为 [String]
     * */
    var title: String? = null

    /**
     * 被封装的原始 Comment
     * */
    var original: Comment? = null

    /**
     * Always false, so code that checks this can tell wrappers apart from real comments.
     */
    override fun isRealCommentItem(): Boolean {
        return false
    }

}
