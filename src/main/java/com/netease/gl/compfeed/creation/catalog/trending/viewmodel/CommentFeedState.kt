package com.netease.gl.compfeed.creation.catalog.trending.viewmodel

import com.netease.gl.compfeed.creation.catalog.trending.model.CommentItem

/**
 * The positional Boolean arguments must keep this order: isEmpty, isNoMore, isLatest, isLikeDesc,
 * isProtoError.
 */
class CommentFeedState(
    val isEmpty: Boolean,
    val isNoMore: Boolean,
    val isLatest: Boolean,
    val isLikeDesc: Boolean,
    val isProtoError: Boolean,
    val highLightComment: CommentItem? = null,
    val popExcellentComment: CommentItem? = null,
    val recommendCommentList: List<CommentItem> = arrayListOf(),
    val normalCommentList: List<CommentItem> = ArrayList()
)
