/*
 * Holds the parsed comment-list response, which UserCommentListProto reads through its
 * userCommentList getter.
 */
package com.netease.gl.servicefeed.feed.proto

import com.netease.gl.servicefeed.feed.bean.UserCommentItem

internal data class UserCommentResult(
        val userCommentDtoList: List<UserCommentItem>
)
