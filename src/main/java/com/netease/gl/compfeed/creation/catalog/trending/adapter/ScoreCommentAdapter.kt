/*
 * Abstract adapter that keeps a score-comment list, held as typed rows in AdvancedAdapter's
 * dataList, in step with actions taken on the page. Subclasses supply the view-type numbers that
 * mark comment rows and the header row, and the methods here find rows by those numbers. A new
 * top-level comment goes right after the header, which is created at position 0 if missing, and it
 * clears any older rating shown for the same user. Replies are attached to the wrapper of their
 * top-level comment. Like changes are written into either a comment's or a sub comment's like
 * info, and the footer's status is set on the last row. Each change mutates the wrappers in place
 * and then notifies the RecyclerView.
 */
package com.netease.gl.compfeed.creation.catalog.trending.adapter

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.creation.catalog.trending.model.ScoreCommentDisplayWrapper
import com.netease.gl.compfeed.creation.catalog.trending.viewmodel.ScoreCommentViewModel
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.servicefeed.feed.model.UniversalLike
import com.netease.gl.servicefeed.feed.model.creation.CreationRatingInfo
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

abstract class ScoreCommentAdapter(
    val fragment: GLFragment,
    val viewmodel: ScoreCommentViewModel,
    val itemId: String
) : AdvancedAdapter() {

    /**
     * Builds a like record whose objectId is a fixed Util.d prefix followed by "wootId.cmtId",
     * with null parts left empty. For example, wootId "w1" and a null cmtId give the prefix plus
     * "w1.". A null uid becomes an empty string.
     */
    private fun createLikeInfo(
        wootId: String?,
        cmtId: String?,
        comment_uid: String?,
        isLike: Boolean
    ): UniversalLike {
        return if (PatchProxy.isSupport(
                arrayOf(wootId, cmtId, comment_uid, isLike),
                this,
                changeQuickRedirect,
                false,
                25390,
                arrayOf(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType
                ),
                UniversalLike::class.java
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(wootId, cmtId, comment_uid, isLike),
                this,
                changeQuickRedirect,
                false,
                25390,
                arrayOf(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType
                ),
                UniversalLike::class.java
            ) as UniversalLike
        } else {
            UniversalLike().apply {
                uid = comment_uid ?: ""
                objectId = Util.d("") + "${wootId ?: ""}.${cmtId ?: ""}"
                objectType = Util.d("")
                setLike(isLike)
            }
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * View type that marks comment rows; the list lookups below use it to find them.
     */
    abstract fun commentViewType(): Int

    /**
     * View type of the header row, after which new top-level comments are inserted.
     */
    abstract fun normalHeaderViewType(): Int

    /**
     * Can be read anywhere but set only from inside this module.
     */
    var hasComment = false
        internal set
    var isLikeDesc = true

    /**
     * Works only when the last row holds a FooterEntity; otherwise updateFooterView leaves the
     * list unchanged.
     */
    fun onNoMore() {
        if (PatchProxy.isSupport(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                25385,
                arrayOf(),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                25385,
                arrayOf(),
                Void.TYPE
            )
            return
        }
        //底部切换为没有更多的状态
        updateFooterView(6)
    }

    /**
     * Removes the rating from every comment row written by uid. TextUtils.equals treats two nulls
     * as equal, so a null uid clears rows whose user info or uid is null. It does not notify; the
     * caller must refresh the list, as insertCommentTop does.
     */
    fun clearOldCommentRating(uid: String?) {
        if (PatchProxy.isSupport(
                arrayOf<Any?>(uid),
                this,
                changeQuickRedirect,
                false,
                25388,
                arrayOf<Class<*>?>(String::class.java),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf<Any?>(uid),
                this,
                changeQuickRedirect,
                false,
                25388,
                arrayOf<Class<*>?>(String::class.java),
                Void.TYPE
            )
            return
        }
        dataList
            ?.filterNotNull()
            ?.filter { it.type == commentViewType() }
            ?.forEach {
                val data = it.data
                if (data is ScoreCommentDisplayWrapper) {
                    if (TextUtils.equals(data.userInfo?.uid, uid)) data.ratingInfo = null
                }
            }
    }

    /**
     * Returns true only when the comment was added; replies and calls with null arguments leave
     * the list unchanged and return false.
     */
    fun insertCommentTop(
        comment: Comment?,
        userInfoEntity: UserInfoEntity?
    ): Boolean {
        if (PatchProxy.isSupport(
                arrayOf(comment, userInfoEntity),
                this,
                changeQuickRedirect,
                false,
                25386,
                arrayOf(Comment::class.java, UserInfoEntity::class.java),
                Boolean::class.javaPrimitiveType
            )
        ) {
            return PatchProxy.accessDispatch(
                arrayOf(comment, userInfoEntity),
                this,
                changeQuickRedirect,
                false,
                25386,
                arrayOf(Comment::class.java, UserInfoEntity::class.java),
                Boolean::class.javaPrimitiveType
            ) as Boolean
        }
        if (userInfoEntity == null || comment == null) return false
        //只允许插入没有parent的一级评论
        if (comment.parent.isNullOrBlank().not()) return false
        val data = ScoreCommentDisplayWrapper().apply {
            this.comment = comment
            this.userInfo = userInfoEntity
            // A positive score becomes the row's rating; for example, a score of 3 gives a
            // CreationRatingInfo with score 3. A score of zero or less leaves ratingInfo null and
            // does not touch older ratings.
            this.ratingInfo = comment.creationScore
                .takeIf { it.toInt() > 0 }
                ?.let {
                    CreationRatingInfo(
                        comment.id,
                        "",
                        comment.objectId,
                        comment.objectType,
                        null
                    ).apply {
                        score = it.toInt()
                    }
                }
                ?.also {
                    // This runs before the new row is added, so only existing rows by this user
                    // lose their rating and the new one keeps it.
                    clearOldCommentRating(userInfoEntity.uid)
                }
        }
        // Without a header, a header is inserted at 0 and the comment goes to 1; with a header at
        // index 5, the comment goes to 6.
        val headerIndex = dataList.indexOfFirst { it.type == normalHeaderViewType() }.let {
            if (it < 0) {
                add(normalHeaderViewType(), null, 0)
                0
            } else {
                it
            }
        }
        add(commentViewType(), data, headerIndex + 1)
        // A full refresh is used because a header may have been inserted and ratings on other rows
        // may have been cleared.
        notifyDataSetChanged()
        return true
    }

    fun insertSubComment(
        comment: Comment?,
        userInfo: UserInfoEntity?
    ) {
        if (PatchProxy.isSupport(
                arrayOf(comment, userInfo),
                this,
                changeQuickRedirect,
                false,
                25387,
                arrayOf(Comment::class.java, UserInfoEntity::class.java),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(comment, userInfo),
                this,
                changeQuickRedirect,
                false,
                25387,
                arrayOf(Comment::class.java, UserInfoEntity::class.java),
                Void.TYPE
            )
            return
        }
        if (userInfo == null || comment == null) return
        //回复的回复的形式固定
        if (comment.parent.isNullOrBlank()) return
        //找到parent的对象
        val parentCommentIndex = dataList?.indexOfFirst {
            val pairComment = ((it.data as? ScoreCommentDisplayWrapper)?.comment)
            pairComment?.id == comment.parent || pairComment?.showedReplies?.any { cc -> cc.id == comment.parent } == true
        } ?: return
        val parentComment = dataList?.getOrNull(parentCommentIndex)?.data as? ScoreCommentDisplayWrapper
            ?: return
        // Passes position 0 and sends the returned value as the change payload, so the row can
        // rebind only the reply part.
        val data = parentComment.addSubComment(comment, userInfo, 0)
        // The reply count is raised only when the parent already has a record.
        parentComment.commentRecord?.apply {
            commentCount = commentCount + 1
        }

        notifyItemChanged(parentCommentIndex, data)
    }

    /**
     * Scans every row: a top-level comment with this id is updated directly; otherwise the row's
     * sub comments are searched. Like info missing from a match is created for the current user.
     * The new state is applied only when a user is logged in and owns that like info, and the last
     * row changed is refreshed.
     */
    fun updateCommentLikeStatue(
        commentId: String?,
        isLiked: Boolean,
        likeCount: Int
    ) {
        if (PatchProxy.isSupport(
                arrayOf(commentId, isLiked, likeCount),
                this,
                changeQuickRedirect,
                false,
                25389,
                arrayOf(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                ),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf(commentId, isLiked, likeCount),
                this,
                changeQuickRedirect,
                false,
                25389,
                arrayOf(
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                ),
                Void.TYPE
            )
            return
        }
        if (commentId.isNullOrBlank()) return
        // Stays -1 when nothing was changed, so no refresh happens.
        var index = -1
        run loop@{
            dataList?.forEachIndexed { i, data ->
                val wrapper = data.data as? ScoreCommentDisplayWrapper ?: return@forEachIndexed
                val comment = wrapper.comment ?: return@forEachIndexed
                if (comment.id == commentId) {
                    if (wrapper.likeInfo == null) {
                        wrapper.likeInfo = createLikeInfo(
                            comment.objectId,
                            comment.id,
                            RepoHelper.getUid(),
                            isLiked
                        )
                    }
                    val likeInfo = wrapper.likeInfo ?: return@forEachIndexed
                    if (!RepoHelper.getUid().isNullOrBlank() && likeInfo.uid == RepoHelper.getUid()) {
                        likeInfo.setLike(isLiked)
                        wrapper.commentRecord?.likeCount = likeCount
                        index = i
                    }
                } else {
                    val subCommentInfo = wrapper.ensureSubCommentList()
                        .find { ci ->
                            ci.comment?.id == commentId
                        } ?: return@forEachIndexed
                    // A matching sub entry without a comment stops the whole scan, not just this
                    // row.
                    val subComment = subCommentInfo.comment
                        ?: return@loop
                    // Creates the record if it is missing so the like count below has a place to
                    // go.
                    subComment.record = subComment.record ?: Comment.Record()
                    if (subCommentInfo.likeInfo == null) {
                        subCommentInfo.likeInfo = createLikeInfo(
                            subComment.objectId,
                            subComment.id,
                            RepoHelper.getUid(),
                            isLiked
                        )
                    }

                    val likeInfo = subCommentInfo.likeInfo ?: return@forEachIndexed
                    if (!RepoHelper.getUid().isNullOrBlank() && likeInfo.uid == RepoHelper.getUid()) {
                        likeInfo.setLike(isLiked)
                        subComment.record?.likeCount = likeCount
                        index = i
                    }
                }
            }
        }
        // Any exception thrown while notifying is ignored.
        if (index >= 0) {
            try {
                notifyItemChanged(index)
            } catch (e: Exception) {
            }
        }
    }


    /**
     * Expects the footer to be the last row. An empty adapter returns at once, and a last row that
     * is not a FooterEntity is left alone.
     */
    fun updateFooterView(type: Int) {
        if (PatchProxy.isSupport(
                arrayOf<Any?>(type),
                this,
                changeQuickRedirect,
                false,
                25391,
                arrayOf<Class<*>?>(Int::class.javaPrimitiveType),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatch(
                arrayOf<Any?>(type),
                this,
                changeQuickRedirect,
                false,
                25391,
                arrayOf<Class<*>?>(Int::class.javaPrimitiveType),
                Void.TYPE
            )
            return
        }
        if (itemCount <= 0) return
        (dataList[itemCount - 1].data as? FooterEntity)?.also {
            it.statusType = type
            notifyItemChanged(itemCount - 1)
        }
    }
}
