/*
 * Wraps a creation comment for a ranking-item score page and adds helpers that build object ids,
 * attach sub comments and return a comment record that is never missing. addSubComment goes
 * through ensureSubCommentList, which swaps subCommentList for a mutable copy on first use, so
 * later additions land in that shared list. Reading commentRecord fills in an empty record on the
 * underlying comment if it has none.
 */
package com.netease.gl.compfeed.creation.catalog.trending.model

import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.creation.CreationCommentDisplayInfo
import com.netease.gl.servicefeed.feed.model.creation.CreationRatingInfo
import com.netease.gl.servicefeed.feed.model.creation.CreationSubCommentInfo
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

class ScoreCommentDisplayWrapper : CreationCommentDisplayInfo() {
    companion object {
        const val OBJECT_TYPE = "RANKING_ITEM"

        /**
         * Joins the Util.d result, itemId, a dot and commentId, with null parts taken as empty, so
         * itemId "42" and no commentId give that prefix plus "42.".
         */
        fun concatObjectId(itemId: String?, commentId: String? = null): String {
            var id = Util.d("")
            id += itemId.orEmpty()
            id += '.'
            id += commentId.orEmpty()
            return id
        }
    }

    var isExcellentCommentPopUp: Boolean? = false
    fun addSubComment(comment: Comment?, userInfo: UserInfoEntity?, index: Int? = null): CreationSubCommentInfo? {
        // A sub comment is built and stored only when both the comment id and the user uid are
        // non-blank; otherwise nothing is added and null is returned.
        return if (!comment?.id.isNullOrBlank() && !userInfo?.uid.isNullOrBlank()) {
            CreationSubCommentInfo(comment, userInfo)
                .also { info ->
                    index?.let { ensureSubCommentList().add(it, info) } ?: ensureSubCommentList().add(info)
                }
        } else null
    }

    // Reuses the current list when it is already mutable, otherwise replaces it with a mutable copy.
    fun ensureSubCommentList(): MutableList<CreationSubCommentInfo> {
        @Suppress("UNCHECKED_CAST")
        return (subCommentList as? MutableList<CreationSubCommentInfo>
            ?: mutableListOf<CreationSubCommentInfo>().also {
                // Copies the existing items first, so swapping in the mutable list keeps sub
                // comments that are already there.
                subCommentList?.let { original -> it.addAll(original) }
                subCommentList = it
            }
            )
    }

    var ratingInfo: CreationRatingInfo? = null

    val commentRecord: Comment.Record?
        get() {
            // Reading this property changes the comment by attaching an empty record, and it
            // returns null only when comment itself is null.
            if (comment?.record == null)
                comment?.setRecord(Comment.Record())
            return comment?.record
        }
}
