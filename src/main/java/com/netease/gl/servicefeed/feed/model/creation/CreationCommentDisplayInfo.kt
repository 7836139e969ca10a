/*
 * Groups one comment with its author entity, like record and sub-comments; every field starts null
 * until set, and the class is open for subclasses.
 */
package com.netease.gl.servicefeed.feed.model.creation

import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.UniversalLike
import com.netease.gl.serviceuser.db.entity.UserInfoEntity

open class CreationCommentDisplayInfo {

    var comment: Comment? = null
    var userInfo: UserInfoEntity? = null
    var likeInfo: UniversalLike? = null

    var subCommentList: List<CreationSubCommentInfo>? = null

}
