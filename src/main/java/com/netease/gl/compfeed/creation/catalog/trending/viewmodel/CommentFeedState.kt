/*
 * Immutable snapshot of a comment feed: five status flags, an optional highlighted and an optional
 * excellent comment, and recommended and normal lists that default to empty.
 */
package com.netease.gl.compfeed.creation.catalog.trending.viewmodel

import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentDisplayWrapper

class CommentFeedState(
    val isEmpty: Boolean,
    val isNoMore: Boolean,
    val isLatest: Boolean,
    val isLikeDesc: Boolean,
    val isProtoError: Boolean,
    val highLightComment: ScoreCommentDisplayWrapper? = null,
    val popExcellentComment: ScoreCommentDisplayWrapper? = null,
    val recommendCommentList: List<ScoreCommentDisplayWrapper> = arrayListOf(),
    val normalCommentList: List<ScoreCommentDisplayWrapper> = ArrayList()
)
