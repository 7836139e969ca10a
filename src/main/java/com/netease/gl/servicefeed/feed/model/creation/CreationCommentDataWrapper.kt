/*
 * Carries comment and user lists given at construction, plus hot comment ids, a page bound,
 * ratings and likes set afterwards; every field is mutable and nullable.
 */
package com.netease.gl.servicefeed.feed.model.creation

import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.UniversalLike
import com.netease.gl.serviceuser.proto.model.UserInfo

class CreationCommentDataWrapper(var commentInfoList: List<Comment>?,var userInfoList: List<UserInfo>?) {
    var hotCommentIdList: List<String>? = null
    var nextPageBound: Long? = null
    var ratingInfoList: List<CreationRatingInfo>? = null
    var likeInfoList: List<UniversalLike>? = null
}
