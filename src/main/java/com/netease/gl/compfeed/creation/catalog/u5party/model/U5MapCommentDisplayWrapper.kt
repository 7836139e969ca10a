/*
 * Wraps a creation comment for U5 map display, adding a hot flag, rating, role and play info, plus
 * helpers that create the comment record on demand, build like objects keyed by map and comment
 * id, and insert sub-comments. addSubComment goes through ensureSubCommentList, which always hands
 * back the list now stored in subCommentList, so inserts land in the wrapper's own list.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.model

import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.U5MapPlayInfo
import com.netease.gl.servicefeed.feed.model.UniversalLike
import com.netease.gl.servicefeed.feed.model.creation.CreationCommentDisplayInfo
import com.netease.gl.servicefeed.feed.model.creation.CreationRatingInfo
import com.netease.gl.servicefeed.feed.model.creation.CreationSubCommentInfo
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

class U5MapCommentDisplayWrapper: CreationCommentDisplayInfo() {

    companion object {
        const val OBJECT_TYPE_COMMENT = "COMMENT"
        const val OBJECT_TYPE = "U5_MAP"

        /**
         * Builds the like object id from a prefix returned by Util.d, then mapId, a dot and
         * commentId, with null ids becoming empty text; for map "m1" and comment "c9" the tail is
         * "m1.c9".
         */
        fun concatLikeInfoObjectId(mapId: String?, commentId: String?): String {
            return "${Util.d("")}${mapId.orEmpty()}.${commentId.orEmpty()}"
        }
    }

    var isHot = false

    var ratingInfo: CreationRatingInfo? = null

    var roleInfo: RoleEntity? = null

    var playInfo: U5MapPlayInfo? = null


    /**
     * Attaches an empty record when the comment has none, so callers can write into the result; it
     * returns null only when comment itself is null.
     */
    fun getCommentRecord(): Comment.Record? {
        if (comment?.record == null) {
            comment?.setRecord(Comment.Record())
        }
        return comment?.record
    }

    fun createLikeInfo(mapId: String?, commentId: String?, uid: String?, isLike: Boolean): UniversalLike? {
        return UniversalLike().apply {
            this.objectId = concatLikeInfoObjectId(mapId, commentId)
            objectType = Util.d("")
            this.uid = uid.orEmpty()
            setLike(isLike)
        }
    }

    fun addSubComment(comment: Comment?, userInfo: UserInfoEntity?, index: Int? = null) : CreationSubCommentInfo? {
        // Returns null without storing anything when either the comment id or the user uid is null
        // or blank.
        if (comment?.id.isNullOrBlank() || userInfo?.uid.isNullOrBlank()) {
            return null
        }
        val commentInfo = CreationSubCommentInfo(comment, userInfo)
        // A null index appends at the end; otherwise List.add inserts at that index and throws if
        // it is negative or larger than the list size.
        if (null == index) {
            ensureSubCommentList().add(commentInfo)
        } else {
            ensureSubCommentList().add(index, commentInfo)
        }
        return commentInfo
    }

    fun ensureSubCommentList() : MutableList<CreationSubCommentInfo> {
        // Reuse the current list if it is mutable, otherwise replace it with a mutable copy
        return (subCommentList as? MutableList<CreationSubCommentInfo>) ?: ArrayList<CreationSubCommentInfo>().run {
            // On this path, any existing entries are copied into a fresh ArrayList, which is
            // stored back as subCommentList so later calls return that same list.
            subCommentList?.let { addAll(it) }
            subCommentList = this
            this
        }
    }

}
