/*
 * Declares what a map's sub-comment UI needs from its host: reporting a comment, liking and
 * unliking it with a result observer, opening the comment dialog, and giving the circle, owner and
 * map identifiers.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.helper

import androidx.lifecycle.Observer
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.creation.CreationSubCommentInfo

interface MapSubCommentController {

    fun reportComment(comment: Comment)

    fun addMapSubCommentLike(commentId: String?, liveObserver: Observer<Pair<Boolean, String>>?)


    fun deleteMapSubCommentLike(commentId: String?, liveObserver: Observer<Pair<Boolean, String>>?)

    fun getCircleId(): String
    fun getMapOwner(): String
    fun getMapId(): String

    fun showCommentDialog(wrapper: CreationSubCommentInfo?)
}
