/*
 * Holds one page of comment-stream results as mutable, nullable lists of comments, users, ratings
 * and likes, plus a nextPageBound value.
 */
package com.netease.gl.servicefeed.feed.model.creation

import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.UniversalLike
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.xcrash.Util

data class CommentStreamData(
        var commentInfoList: List<Comment>? = null,
        var userInfoList: List<UserInfo>? = null,
        var nextPageBound: Long? = null,
        var ratingInfoList: List<CreationRatingInfo>? = null,
        var likeInfoList: List<UniversalLike>? = null
) {

    override fun toString(): String {
        // Puts the text returned by Util.d before each property in declaration order and appends a
        // closing parenthesis; null properties print as "null".
        val result = "${Util.d("")}${commentInfoList}${Util.d("")}${userInfoList}${Util.d("")}${nextPageBound}${Util.d("")}${ratingInfoList}${Util.d("")}${likeInfoList})"
        return result
    }
}
