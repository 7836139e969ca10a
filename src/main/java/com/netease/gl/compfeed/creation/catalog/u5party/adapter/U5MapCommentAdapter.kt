/*
 * Keeps the map comment list as typed rows: an optional rating summary at the top, a sort header
 * created in the constructor, comment rows and a footer row. setCommentList replaces the comments
 * and rebuilds the footer, and appendComment adds a page while keeping the existing footer. The
 * insert and update methods find a comment row by its comment id and refresh only that position.
 * The footer is always looked up as the last row in dataList, so every method that adds rows
 * places them before it or adds it again at the end.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.adapter

import android.text.TextUtils
import android.view.ViewGroup
import com.netease.gl.compfeed.creation.catalog.u5party.holder.MapCommentHeaderHolder
import com.netease.gl.compfeed.creation.catalog.u5party.holder.MapCommentHolder
import com.netease.gl.compfeed.creation.catalog.u5party.holder.U5MapRatingsHolder
import com.netease.gl.compfeed.creation.catalog.u5party.model.U5MapCommentDisplayWrapper
import com.netease.gl.compfeed.creation.catalog.u5party.viewmodel.U5MapCommentViewModel
import com.netease.gl.compfeed.feed.list.adapter.block.UnknownItemVH
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapRatingStatisticInfoNew
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity
import com.netease.gl.servicefeed.feed.model.Comment
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

class U5MapCommentAdapter(
    val fragment: GLFragment,
    val viewmodel: U5MapCommentViewModel,
    val mapId: String?
) : AdvancedAdapter() {

    /**
     * View type ids passed to add(); any other type goes to the base delegate, with UnknownItemVH
     * used when that returns null.
     */
    companion object {
        const val TYPE_MAP_RATING = 1
        const val TYPE_MAP_COMMENT = 3
        const val TYPE_SORT_HEADER = 2
    }

    /**
     * Reflects only the most recent setCommentList or appendComment call, so an empty appended
     * page sets it to false even while earlier comments are still shown.
     */
    var hasComment: Boolean = false

    init {
        setDelegate(object : GLAdvancedDelegate(this) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                return when (viewType) {
                    TYPE_SORT_HEADER -> MapCommentHeaderHolder(fragment, parent)
                    TYPE_MAP_COMMENT -> MapCommentHolder(fragment, viewmodel, parent)
                    TYPE_MAP_RATING -> U5MapRatingsHolder(parent, mapId)
                    else -> super.onCreateViewHolder(parent, viewType) ?: UnknownItemVH(parent)
                }
            }
        })
        // The header starts with false as its data; updateSortView replaces that Boolean later,
        // and insertCommentTop uses this row as its anchor.
        add(TYPE_SORT_HEADER, false)
    }

    /**
     * Detaches the footer if it is the last row, adds the new comments, then adds the same footer
     * back at the end, so [header, c1, footer] plus n1 and n2 gives [header, c1, n1, n2, footer].
     */
    fun appendComment(list: List<U5MapCommentDisplayWrapper>) {
        var footer: FooterEntity? = null
        val items = dataList
        if (!items.isNullOrEmpty()) {
            val lastItem = items[itemCount - 1]
            lastItem.data.let { footer = if (it is FooterEntity) dataList.removeAt(itemCount - 1).data as FooterEntity else null }
        }
        hasComment = list.isNotEmpty()
        list.forEach {
            add(TYPE_MAP_COMMENT, it)
        }
        if (footer != null) {
            // 569103: footer item type
            add(569103, footer)
        }
        notifyDataSetChanged()
    }

    /**
     * Leaves the header and rating rows in place and does not notify, so callers follow it with
     * notifyDataSetChanged.
     */
    fun clearComment() {
        removeByTypeAll(TYPE_MAP_COMMENT)
        removeByTypeAll(569103)
    }

    /**
     * Changes matching comment objects in place without notifying; TextUtils.equals also counts
     * two null uids as a match.
     */
    fun clearOldCommentRating(uid: String?) {
        dataList?.forEach {
            if (it?.type == TYPE_MAP_COMMENT && it.data is U5MapCommentDisplayWrapper) {
                val wrapper = it.data as? U5MapCommentDisplayWrapper
                if (TextUtils.equals(wrapper?.userInfo?.uid, uid)) {
                    wrapper?.ratingInfo = null
                }
            }
        }
    }

    fun insertCommentTop(comment: U5MapCommentDisplayWrapper) {
        // With [rating, header, c1] the header is at index 1, so the new comment lands at index 2;
        // with no header it goes to index 0.
        var index = dataList.indexOfFirst { it.type == TYPE_SORT_HEADER }
        index = if (index >= 0) index + 1 else 0
        add(TYPE_MAP_COMMENT, comment, index)
        notifyDataSetChanged()
    }

    /**
     * Does nothing without a user or a non-blank parent id; otherwise appends the reply to the
     * parent row and increases that row's commentCount by one.
     */
    fun insertSubComment(newComment: Comment?, userInfo: UserInfoEntity?) {
        if (userInfo == null) return
        val parentCommentId = newComment?.parent
        if (parentCommentId.isNullOrBlank()) {
            return
        }
        val listData = dataList
        if (listData == null) {
        } else {
            val parentIndex = listData.indexOfFirst {
                (it.data as? U5MapCommentDisplayWrapper)?.comment?.id == newComment?.parent
            }
            // When no row matches, indexOfFirst gives -1 and getOrNull returns null, so nothing is
            // changed.
            val bean: U5MapCommentDisplayWrapper? =
                listData.getOrNull(parentIndex)?.data as? U5MapCommentDisplayWrapper
            if (bean == null) {
            } else {
                val newSubComment = bean.addSubComment(newComment, userInfo, 0)
                bean.getCommentRecord()?.let { record ->
                    record.commentCount = record.commentCount + 1
                }
                // Passing the new sub-comment as the payload lets the holder bind a partial update
                // instead of a full rebind.
                notifyItemChanged(parentIndex, newSubComment)
            }
        }
    }

    fun onNoMore() {
        // 6: no more data
        updateFooterView(6)
    }

    //清空评论数据并加载新数据
    fun setCommentList(list: List<U5MapCommentDisplayWrapper>, ratingStatisticInfo: U5MapRatingStatisticInfoNew?) {
        // A null ratingStatisticInfo keeps the previous rating row, because it is replaced only
        // when new statistics arrive.
        clearComment()
        hasComment = !list.isNullOrEmpty()
        if (ratingStatisticInfo != null) {
            removeByType(TYPE_MAP_RATING)
            add(TYPE_MAP_RATING, ratingStatisticInfo, 0)
        }
        list.forEach {
            add(TYPE_MAP_COMMENT, it)
        }
        if (hasComment) {
            // A footer is added only when the list is non-empty, so an empty result shows no
            // footer.
            FooterEntity(fragment.hashCode(), 1).apply{
                footerTextMap= mapOf(6 to Util.d(""))
            }.let {
                add(569103, it)
            }
        }
        // Writes hasComment into the header's data before the full refresh, so the header binds
        // with the new value.
        updateSortView(hasComment)
        notifyDataSetChanged()
    }

    /**
     * Creates likeInfo for the current uid if it is missing, then applies the like state and count
     * only when likeInfo belongs to the logged-in uid; a blank uid changes nothing.
     */
    fun updateCommentLikeStatue(commentId: String?, isLiked: Boolean, likeCount: Int) {
        if (commentId.isNullOrBlank()) {
            return
        }
        val listData = dataList
        if (listData == null) {
        } else {
            val parentIndex = listData.indexOfFirst {
                (it.data as? U5MapCommentDisplayWrapper)?.comment?.id == commentId
            }
            val bean: U5MapCommentDisplayWrapper? =
                listData.getOrNull(parentIndex)?.data as? U5MapCommentDisplayWrapper
            if (bean == null) {
            } else {
                if (bean.likeInfo == null) {
                    bean.likeInfo = bean.createLikeInfo(mapId, commentId, RepoHelper.getUid(), isLiked)
                }

                val likeInfo = bean.likeInfo
                val comment= bean.comment
                if (comment == null) {
                } else if (likeInfo == null) {
                } else {
                    if (!RepoHelper.getUid().isNullOrBlank() && likeInfo.uid == RepoHelper.getUid()) {
                        likeInfo.setLike(isLiked)
                        comment.record?.likeCount = likeCount
                        // likeInfo is passed as the payload for a partial rebind of this row.
                        notifyItemChanged(parentIndex, likeInfo)
                    }
                }
            }
        }
    }

    /**
     * Updates only the last row, and only when its data is a FooterEntity; otherwise the status is
     * dropped.
     */
    fun updateFooterView(status: Int) {
        if (itemCount > 0) {
            val item = dataList[itemCount - 1]
            (item.data as? FooterEntity)?.let {
                it.statusType = status
                notifyItemChanged(itemCount - 1)
            }
        }
    }

    /**
     * Updates only the first header row whose data is a Boolean, then returns from the method; it
     * does not notify, so the change appears on the next bind.
     */
    fun updateSortView(data: Boolean) {
        dataList?.forEachIndexed { index, item ->
            if (item?.type == TYPE_SORT_HEADER && item.data is Boolean) {
                item.data = data
                return
            }
        }
    }

}
