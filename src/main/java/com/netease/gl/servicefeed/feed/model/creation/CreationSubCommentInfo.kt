/*
 * Pairs a comment with its author's user info; subclasses may extend it.
 */
package com.netease.gl.servicefeed.feed.model.creation

import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.UniversalLike
import com.netease.gl.serviceuser.db.entity.UserInfoEntity

open class CreationSubCommentInfo(
    var comment: Comment?, var userInfo: UserInfoEntity?
) {
    /**
     * Set after construction and starts as null.
     */
    var likeInfo: UniversalLike? = null
}
